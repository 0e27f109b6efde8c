/*
 * Handles taps in the player's queue navigation bar by item id: toggling the queue panel, entering
 * picture-in-picture, or opening a text dialog to name a new playlist. Ids other than these three
 * do nothing. Every selection returns true, so the navigation bar treats the tapped item as
 * selected.
 */
package player;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Rational;
import android.view.MenuItem;

import app.support.AppUtils;
import sheets.TextInputDialog;
import kotlin.Result;
import kotlin.ResultKt;

import com.google.android.material.navigation.NavigationBarView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerMenuListener implements NavigationBarView.OnItemSelectedListener {

    public final PlayerActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        PlayerActivity playerActivity = activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        int itemId = it.getItemId();

        if (itemId == R.id.queue_hide_playlist) {
            playerActivity.toggleQueue();
        } else if (itemId == R.id.queue_pip) {
            Object obj;
            Intrinsics.checkNotNullParameter(playerActivity, "<this>");
            // Picture-in-picture params need API 26 (O); older devices get the not-supported toast
            // instead.
            boolean isSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
            if (isSupported) {
                try {
                    // The window is always requested at a fixed 16:9 ratio, whatever the video's
                    // own shape.
                    PictureInPictureParams params = new PictureInPictureParams.Builder()
                            .setAspectRatio(new Rational(16, 9))
                            .build();
                    obj = Boolean.valueOf(playerActivity.enterPictureInPictureMode(params));
                } catch (Throwable th) {
                    // Any throwable from building or entering picture-in-picture becomes a Result
                    // failure, which leads to the toast below rather than a crash.
                    obj = ResultKt.createFailure(th);
                }
                if (obj instanceof Result.Failure) {
                    playerActivity.showToast(playerActivity.getString(R.string.msg_pip_mode_not_supported));
                }
                // Only a thrown error counts as failure here; a false return from
                // enterPictureInPictureMode still clears the flag and reapplies orientation from
                // the current configuration.
                if (!(obj instanceof Result.Failure)) {
                    playerActivity.pipFlag = false;
                    Configuration config = playerActivity.getResources().getConfiguration();
                    Intrinsics.checkNotNullExpressionValue(config, "resources.configuration");
                    playerActivity.applyOrientation(config);
                }
            } else {
                playerActivity.showToast(playerActivity.getString(R.string.msg_pip_mode_not_supported));
            }
        } else if (itemId == R.id.queue_save_as_playlist) {
            TextInputDialog.Companion dialogFactory = TextInputDialog.Companion;
            String title = playerActivity.getString(R.string.title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title)");
            String positive = playerActivity.getString(R.string.save);
            Intrinsics.checkNotNullExpressionValue(positive, "getString(R.string.save)");
            // The dialog gets the title and save labels, no second text and the listener key
            // string; the trailing null and 2 are passed to showDialogFragment as they stand.
            AppUtils.showDialogFragment(playerActivity, dialogFactory.newInstance(
                    title,
                    null, positive,
                    "acme_LISTENER_SAVE_PLAYLIST",
                    true
            ), null, 2);
        }
        return true;
    }

    public PlayerMenuListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }
}
