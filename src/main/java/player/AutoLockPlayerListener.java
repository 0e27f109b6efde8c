/*
 * Reacts to the player controls showing or hiding by toggling the action bar and driving the
 * activity's auto-lock countdown. When the controls appear, the action bar shows and any countdown
 * is cancelled. When they hide and a player exists, the countdown label and timer start only if
 * auto-lock is enabled, the screen is not already locked and playback is running; otherwise the
 * countdown is cancelled. Without a player, hiding only hides the action bar.
 */
package player;

import android.os.CountDownTimer;
import android.view.View;

import app.support.AppUtils;
import util.CollectionsHelper;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AutoLockPlayerListener implements PlayerControlView.VisibilityListener {

    public final PlayerActivity activity;

    @Override
    public final void onVisibilityChange(int visibility) {
        SimpleExoPlayer exoPlayer;
        PlayerActivity playerActivity = activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        // While the controls show, any pending auto-lock is cancelled.
        if (visibility == View.VISIBLE) {
            AppUtils.showActionBar(playerActivity);
            playerActivity.cancelAutoLock();
            return;
        }

        AppUtils.hideActionBar(playerActivity);
        if (playerActivity.player != null) {
            // Both sides of the & are always evaluated; the preference counts as off when unset,
            // and an already locked screen never starts another countdown.
            boolean isAutoLockEnabled = playerActivity.getPreference().getBoolean(R.string.key_autolock, false) & (!playerActivity.isLocked);
            exoPlayer = playerActivity.player;
            Intrinsics.checkNotNull(exoPlayer);

            // exoPlayer.isPlaying() must also be true before the countdown is shown and started.
            if (isAutoLockEnabled & exoPlayer.isPlaying()) {
                MaterialTextView materialTextView = playerActivity.root.autoLockLeft;
                Intrinsics.checkNotNullExpressionValue(materialTextView, "root.autoLockLeft");
                CollectionsHelper.show(materialTextView);
                // Integer division by 1000 drops any remainder, so a delay of 5500 shows as 5.
                playerActivity.root.autoLockLeft.setText(String.valueOf((playerActivity.getPreference().getAutoLockDelay()) / 1000));
                CountDownTimer countDownTimer = playerActivity.autoLockTimer;
                if (countDownTimer != null) {
                    countDownTimer.start();
                } else {
                    // An unset timer raises an uninitialized-property error instead of silently
                    // skipping the countdown.
                    Intrinsics.throwUninitializedPropertyAccessException("autolockCountdownTimer");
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
