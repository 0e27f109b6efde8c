/*
 * Handles clicks on the two SpeedPitchSheet buttons, chosen by mode. Mode 0 raises speed by 0.25
 * and also moves pitch when sync is on. Any other mode applies speed and pitch of 1.0 and closes
 * the sheet.
 */
package app.player.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedPitchClickListener implements View.OnClickListener {

    public final int mode;

    public final SpeedPitchSheet owner;

    public SpeedPitchClickListener(SpeedPitchSheet owner, int kind) {
        this.mode = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        boolean withinMax = false;
        if (i == 0) {
            SpeedPitchSheet speedPitchSheet = this.owner;
            Intrinsics.checkNotNullParameter(speedPitchSheet, "this$0");
            float value = speedPitchSheet.binding.speedSlider.getValue() + 0.25f;
            // Steps past maxSpeed are dropped: 2.75 becomes 3.0, but 3.0 would give 3.25, so
            // nothing happens.
            if (value <= speedPitchSheet.maxSpeed) {
                withinMax = true;
            }
            if (withinMax) {
                // Setting the slider in code fires its change listener with fromUser false, which
                // only refreshes the buttons; the speed itself is applied on the next line.
                speedPitchSheet.binding.speedSlider.setValue(value);
                speedPitchSheet.applySpeed(value);
                if (speedPitchSheet.syncEnabled) {
                    speedPitchSheet.binding.pitchSlider.setValue(value);
                    speedPitchSheet.applyPitch(value);
                    return;
                }
                return;
            }
            return;
        }
        SpeedPitchSheet speedPitchSheet2 = this.owner;
        Intrinsics.checkNotNullParameter(speedPitchSheet2, "this$0");
        // Only the stored values and the listener are reset to 1.0; the sliders are not moved
        // before the dismiss.
        speedPitchSheet2.applyPitch(1.0f);
        speedPitchSheet2.applySpeed(1.0f);
        speedPitchSheet2.dismiss();
    }
}
