/*
 * Lifecycle observer that pushes one setting into the activity's ExoPlayer, with the constructor's
 * type choosing which. Type 0 reads the value as a Boolean and sets shuffle mode; any other type
 * reads it as an Integer and sets repeat mode. A value that arrives while the activity has no
 * player is dropped, not stored for later.
 */
package player;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.brilaza.nextplayer.ui.player.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerObserver implements Observer<Object> {
    public final int type;
    public final PlayerActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                PlayerActivity playerActivity = activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                SimpleExoPlayer exoPlayer = playerActivity.player;
                if (exoPlayer != null) {
                    // The cast throws if the observed value is not a Boolean, so type 0 must only
                    // observe a Boolean source.
                    Boolean it = (Boolean) obj;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    exoPlayer.setShuffleModeEnabled(it);
                    return;
                }
                return;
            }
            default: {
                PlayerActivity playerActivity2 = activity;
                Intrinsics.checkNotNullParameter(playerActivity2, "this$0");
                SimpleExoPlayer exoPlayer = playerActivity2.player;
                if (exoPlayer != null) {
                    Integer it2 = (Integer) obj;
                    Intrinsics.checkNotNullExpressionValue(it2, "it");
                    // The integer goes straight to ExoPlayer as a repeat mode with no range check
                    // here.
                    exoPlayer.setRepeatMode(it2.intValue());
                }
            }
        }
    }

    public PlayerObserver(PlayerActivity playerActivity, int i) {
        type = i;
        activity = playerActivity;
    }
}
