/*
 * Handles value changes for both SpeedPitchSheet sliders: mode 0 serves the pitch slider, and any
 * other value serves the speed slider.
 */
package app.player.ui;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedPitchSliderListener implements Slider.OnChangeListener {

    public final int mode;

    public final SpeedPitchSheet owner;

    public SpeedPitchSliderListener(SpeedPitchSheet owner, int kind) {
        this.mode = kind;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        int i = this.mode;
        if (i != 0) {
            SpeedPitchSheet speedPitchSheet = this.owner;
            Intrinsics.checkNotNullParameter(speedPitchSheet, "this$0");
            // Only user drags apply a value. Changes made in code, such as the copying below or
            // the step button, only refresh the buttons, so the two synced sliders never keep
            // setting each other in a loop.
            if (fromUser) {
                speedPitchSheet.applySpeed(value);
                if (speedPitchSheet.syncEnabled) {
                    speedPitchSheet.binding.pitchSlider.setValue(value);
                    speedPitchSheet.applyPitch(value);
                }
            }
            // Runs for every change, whether from the user or from code, so the buttons follow
            // values set in code too.
            speedPitchSheet.updateResetEnabled();
            speedPitchSheet.updateIncreaseEnabled();
            return;
        }
        SpeedPitchSheet speedPitchSheet2 = this.owner;
        Intrinsics.checkNotNullParameter(speedPitchSheet2, "this$0");
        if (fromUser) {
            speedPitchSheet2.applyPitch(value);
            if (speedPitchSheet2.syncEnabled) {
                speedPitchSheet2.binding.speedSlider.setValue(value);
                speedPitchSheet2.applySpeed(value);
            }
        }
        speedPitchSheet2.updateResetEnabled();
        speedPitchSheet2.updateIncreaseEnabled();
    }
}
