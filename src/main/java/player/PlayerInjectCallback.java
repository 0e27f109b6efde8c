/*
 * Performs member injection of the player activity the first time its context becomes available,
 * using the activity's generated component viewed as a PlayerInjector.
 */
package player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.brilaza.nextplayer.ui.player.PlayerActivity;

public class PlayerInjectCallback implements OnContextAvailableListener {

    public final ManagedActivity activity;

    @Override
    public void onContextAvailable(Context context) {
        ManagedActivity _this = activity;
        if (!_this.injected) {
            // The flag is set before injecting, so any later context callback skips injection; the
            // cast below requires the activity to be a PlayerActivity.
            _this.injected = true;
            ((PlayerInjector) _this.generatedComponent()).inject((PlayerActivity) _this);
        }
    }

    public PlayerInjectCallback(ManagedActivity activity) {
        this.activity = activity;
    }
}
