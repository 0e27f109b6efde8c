package player;

import io.reactivex.rxjava3.functions.Action;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.player.PlayerActivity;

/**
 * Runs on the main thread once the queue has been stored as a playlist: tells the user so.
 */
public final class PlaylistSavedAction implements Action {
    public final PlayerActivity activity;

    public PlaylistSavedAction(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(activity.getString(R.string.msg_playlist_saved));
    }
}
