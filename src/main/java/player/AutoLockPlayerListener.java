package player;

import android.os.CountDownTimer;

import app.support.AppUtils;
import companion.PlayerCompanion;
import config.AppPreferences;
import util.CollectionsHelper;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.player.PlayerActivity;

import m3.f_2;

/**
 * Starts or cancels the auto-lock countdown as the player controls show or hide.
 */
public final class AutoLockPlayerListener implements com.google.android.exoplayer2.ui.b_2.d_2 {

    public final PlayerActivity activity;

    @Override
    public final void e(int visibility) {
        f_2 exoPlayer;
        PlayerActivity playerActivity = activity;
        PlayerCompanion playerCompanion = PlayerActivity.subtitleStyle;
        p9.b_2.e(playerActivity, "this$0");
        // 0 is View.VISIBLE. While the controls show, any pending auto-lock is cancelled.
        if (visibility == 0) {
            AppUtils.resumeIfPaused(playerActivity);
            playerActivity.cancelAutoLock();
            return;
        }

        AppUtils.cancelIfActive(playerActivity);
        if (playerActivity.player != null) {
            // The non-short-circuit & reads the preference even when the player is already locked.
            boolean isAutoLockEnabled = playerActivity.getPreference().getBoolean(R.string.key_autolock, false) & (!playerActivity.isLocked);
            exoPlayer = playerActivity.player;
            p9.b_2.c(exoPlayer);

            // exoPlayer.x() must also be true before the countdown is shown and started.
            if (isAutoLockEnabled & exoPlayer.x()) {
                MaterialTextView materialTextView = playerActivity.root.autoLockLeft;
                p9.b_2.d(materialTextView, "root.autoLockLeft");
                CollectionsHelper.show(materialTextView);
                // The delay is in milliseconds, shown as whole seconds by integer division. For
                // example, 5999 shows "5".
                playerActivity.root.autoLockLeft.setText(String.valueOf((playerActivity.getPreference().getAutoLockDelay()) / 1000));
                CountDownTimer countDownTimer = playerActivity.autoLockTimer;
                if (countDownTimer != null) {
                    countDownTimer.start();
                } else {
                    // The timer must be created before the controls first hide, or this throws.
                    p9.b_2.i("autolockCountdownTimer");
                    throw null;
                }
            } else {
                playerActivity.cancelAutoLock();
            }
        }
    }

    public AutoLockPlayerListener(PlayerActivity playerActivity) {
        activity = playerActivity;
    }
}
