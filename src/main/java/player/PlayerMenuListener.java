package player;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Rational;
import android.view.MenuItem;

import app.support.AppUtils;
import companion.PlayerCompanion;
import dialog.InputDialog;
import kotlin.ResultKt;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.player.PlayerActivity;

/**
 * Handles the queue menu: toggle the queue, enter picture-in-picture, or save the queue as a
 * playlist.
 */
public final class PlayerMenuListener implements a7.e_2.c_2 {

    public final PlayerActivity activity;

    @Override
    public final boolean a(MenuItem it) {
        PlayerActivity playerActivity = activity;
        PlayerCompanion playerCompanion = PlayerActivity.subtitleStyle;
        p9.b_2.e(playerActivity, "this$0");
        p9.b_2.e(it, "it");
        int itemId = it.getItemId();

        if (itemId == R.id.queue_hide_playlist) {
            playerActivity.toggleQueue();
        } else if (itemId == R.id.queue_pip) {
            Object obj;
            p9.b_2.e(playerActivity, "<this>");
            // PictureInPictureParams and enterPictureInPictureMode(params) exist only from API 26.
            // Older devices just get the unsupported toast.
            boolean isSupported = Build.VERSION.SDK_INT >= 26;
            if (isSupported) {
                try {
                    // A 16:9 ratio is requested whatever the video's own size.
                    PictureInPictureParams params = new PictureInPictureParams.Builder()
                            .setAspectRatio(new Rational(16, 9))
                            .build();
                    obj = Boolean.valueOf(playerActivity.enterPictureInPictureMode(params));
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                if (vb.e_2.a(obj) != null) {
                    playerActivity.showToast(playerActivity.getString(R.string.msg_pip_mode_not_supported));
                }
                // Only on the success path is pipFlag reset and the orientation reapplied from the
                // current configuration.
                if (!(obj instanceof vb.e_2.a_2)) {
                    boolean entered = ((Boolean) obj).booleanValue();
                    playerActivity.pipFlag = false;
                    Configuration config = playerActivity.getResources().getConfiguration();
                    p9.b_2.d(config, "resources.configuration");
                    playerActivity.applyOrientation(config);
                }
            } else {
                playerActivity.showToast(playerActivity.getString(R.string.msg_pip_mode_not_supported));
            }
        } else if (itemId == R.id.queue_save_as_playlist) {
            InputDialog.Companion dialogFactory = InputDialog.Companion;
            String title = playerActivity.getString(R.string.title);
            p9.b_2.d(title, "getString(R.string.title)");
            String positive = playerActivity.getString(R.string.save);
            p9.b_2.d(positive, "getString(R.string.save)");
            // The dialog is shown with the fixed listener key string. SaveResultListener then
            // reads the entered name from the result bundle.
            AppUtils.showDialogByTag(playerActivity, dialogFactory.newInstance(
                    title,
                    null, positive,
                    "acme_LISTENER_SAVE_PLAYLIST",
                    true
            ), null, 2);
        }
        // Returns true for every item, including unknown ids, so each click counts as consumed.
        return true;
    }

    public PlayerMenuListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }
}
