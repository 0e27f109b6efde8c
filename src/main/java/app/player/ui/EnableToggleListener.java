/*
 * One listener serves two screens, chosen by a kind code that the constructor sets. For the
 * equalizer dialog, it turns the preset spinner, the five band controls and the bass and
 * virtualizer seek bars on or off to match the switch. It then saves that state to preferences and
 * calls the dialog's listener if one is set. For the speed/pitch sheet, it only copies the switch
 * state into the sync flag.
 */
package app.player.ui;

import android.widget.CompoundButton;

import app.ui.binding.FiveBandEqualizerBinding;
import app.ui.binding.SpinnerSwitchBinding;
import app.ui.binding.ThreeSeekBarBinding;
import config.AppSettings;
import prefs.PreferenceWriter;

// スイッチの状態に合わせてイコライザ画面のコントロールの有効/無効を切り替える、
// または速度/ピッチ画面の同期フラグを更新するリスナ。
public final class EnableToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The value is 0 for an equalizer dialog and 1 for a speed/pitch sheet; any value other than 0
     * is handled as a sheet.
     */
    public final int kind;
    /**
     * The cast in onCheckedChanged relies on kind matching the constructor that stored this
     * target.
     */
    public final Object target;

    public EnableToggleListener(EqualizerDialog target) { kind = 0; this.target = target; }
    public EnableToggleListener(SpeedPitchSheet target) { kind = 1; this.target = target; }

    @Override public final void onCheckedChanged(CompoundButton v, boolean b) {
        switch (kind) {
            case 0: {
                EqualizerDialog dialog = (EqualizerDialog) target;
                final boolean isEnabled = b;

                SpinnerSwitchBinding head = dialog.headBinding;
                FiveBandEqualizerBinding body = null;
                ThreeSeekBarBinding tail = null;

                if (isEnabled) {
                    // スイッチがオンの場合
                    head.presetSpinner.setEnabled(true);
                    body = dialog.bodyBinding;
                    body.band0.setEnabled(true);
                    body.band1.setEnabled(true);
                    body.band2.setEnabled(true);
                    body.band3.setEnabled(true);
                    body.band4.setEnabled(true);
                    tail = dialog.tailBinding;
                    tail.bassSeekBar.setEnabled(true);
                } else {
                    // スイッチがオフの場合は設定を無効化
                    head.presetSpinner.setEnabled(false);
                    body = dialog.bodyBinding;
                    body.band0.setEnabled(false);
                    body.band1.setEnabled(false);
                    body.band2.setEnabled(false);
                    body.band3.setEnabled(false);
                    body.band4.setEnabled(false);
                    tail = dialog.tailBinding;
                    tail.bassSeekBar.setEnabled(false);
                }

                // The virtualizer seek bar takes the switch value directly after the branches, so
                // both on and off reach it.
                tail = dialog.tailBinding;
                tail.virtualizerSeekBar.setEnabled(isEnabled);

                // The switch state is kept, so the dialog shows it again next time.
                PreferenceWriter.writeBoolean(dialog.settings.preferences, AppSettings.KEY_EQUALIZER_ENABLED, isEnabled);

                // リスナーが登録されていれば通知
                if (dialog.listener != null) dialog.listener.onToggled(isEnabled);
                break;
            }

            // Kind 1 lands here and only updates the flag, with nothing saved or notified.
            default: {
                ((SpeedPitchSheet) target).syncEnabled = b;
                break;
            }
        }
    }
}
