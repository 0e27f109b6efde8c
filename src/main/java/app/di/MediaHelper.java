package app.di;

import android.app.Application;
import android.content.Intent;

import com.brilaza.nextplayer.ui.player.PlayerActivity;
import com.brilaza.nextplayer.util.other.App;

import java.util.List;

import player.StateHolder;
import player.UiState;
import video.Video;

/**
 * Hands a list of videos to the player: the list goes into StateHolder and PlayerActivity starts
 * at the given index, as the dashboard does for the watch history.
 */
public final class MediaHelper {
    private MediaHelper() {
    }

    public static void play(List<Video> videos, int index) {
        Application application = App.instance;
        StateHolder.state = new UiState.LoadedItems(videos);
        Intent intent = new Intent(application, PlayerActivity.class);
        intent.putExtra("MYIndex_Dashboard", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
