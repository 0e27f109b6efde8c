package startup;

import android.content.Intent;

import com.brilaza.nextplayer.ui.launcher.LauncherActivity;
import com.brilaza.nextplayer.ui.main.MainActivity;

/**
 * The launcher's delayed task: opens the main screen and closes the launcher.
 */
public final class DelayedRunnable implements Runnable {
    private final LauncherActivity activity;

    public DelayedRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
