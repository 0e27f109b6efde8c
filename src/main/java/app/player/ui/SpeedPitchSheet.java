/*
 * A bottom sheet with speed and pitch sliders that writes each change to AppSettings and passes it
 * to the host activity's SpeedPitchListener. With the sync switch on, a user change on either
 * slider copies the same value to the other through SpeedPitchSliderListener.
 * SpeedPitchClickListener drives a 0.25 speed step button and a reset button. The two update
 * methods enable those buttons only when they can act, and the sync flag is saved each time the
 * sheet stops.
 */
package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import prefs.PreferenceWriter;
import config.AppSettings;
import app.ui.binding.SpeedPitchBinding;
import com.brilaza.nextplayer.R;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedPitchSheet extends AbstractHiltSheetFragment {

    /**
     * The upper bound for the step button: updateIncreaseEnabled disables it at 3.0, and
     * SpeedPitchClickListener rejects steps beyond it.
     */
    public final float maxSpeed = 3.0f;

    /**
     * Read from preferences when the view is created and written back in onStop; while it is true,
     * the slider listeners copy user changes to the other slider.
     */
    public boolean syncEnabled;

    public SpeedPitchListener listener;

    public SpeedPitchBinding binding;

    public AppSettings settings;

    public interface SpeedPitchListener {
        void onSpeedChanged(float value);

        void onPitchChanged(float value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The slider values are set in onCreateView before any listener is added, so the button
        // states are brought in line here.
        updateIncreaseEnabled();
        updateResetEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstance) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater layoutInflater2 = this.requireActivity().getLayoutInflater();
        SpeedPitchBinding binding = (SpeedPitchBinding) DataBindingUtil.inflate(layoutInflater2, R.layout.dialog_speed_pitch, null, false, null);
        this.binding = binding;
        // Values are restored before the listeners below are attached, so restoring triggers no
        // applySpeed or applyPitch.
        binding.speedSlider.setValue(getSettings().getSpeed());
        this.binding.pitchSlider.setValue(getSettings().getPitch());
        this.syncEnabled = getSettings().preferences.getBoolean("empire_sync_speed_pitch", true);
        this.binding.switchView.setChecked(this.syncEnabled);
        SwitchCompat switchCompat = this.binding.switchView;
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            syncEnabled = isChecked;
            // Turning sync on re-applies the current pitch only while speed sits at 1.0; turning
            // it off always re-applies it. Neither branch moves a slider.
            if (isChecked) {
                float speed = binding.speedSlider.getValue();
                if (speed == 1.0F) {
                    float pitch = binding.pitchSlider.getValue();
                    this.applyPitch(pitch);
                }
            } else {
                float pitch = binding.pitchSlider.getValue();
                this.applyPitch(pitch);
            }

            this.updateIncreaseEnabled();
            this.updateResetEnabled();
        });
        this.binding.nextButton.setOnClickListener(new SpeedPitchClickListener(this, 0));
        this.binding.resetButton.setOnClickListener(new SpeedPitchClickListener(this, 1));
        Slider pitchSlider = this.binding.pitchSlider;
        pitchSlider.addOnChangeListener(new SpeedPitchSliderListener(this, 0));
        Slider speedSlider = this.binding.speedSlider;
        speedSlider.addOnChangeListener(new SpeedPitchSliderListener(this, 1));
        ViewDataBinding viewDataBinding = this.binding;
        Intrinsics.checkNotNull(viewDataBinding);
        View view = viewDataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    public final void applyPitch(float pitch) {
        // Writes the playerPitch preference asynchronously with apply, then notifies the listener
        // if one is attached.
        getSettings().preferences.edit().putFloat("playerPitch", pitch).apply();
        SpeedPitchListener speedPitchListener = this.listener;
        if (speedPitchListener != null) {
            speedPitchListener.onPitchChanged(pitch);
        }
    }

    public final void updateResetEnabled() {
        boolean speedIsDefault = (this.binding.speedSlider.getValue() == 1.0f);
        boolean pitchIsDefault = (this.binding.pitchSlider.getValue() == 1.0f);
        // Enabled when either slider is off 1.0; for example, speed 1.0 with pitch 1.25 enables
        // reset.
        this.binding.resetButton.setEnabled(!pitchIsDefault | !speedIsDefault);
    }

    public final void updateIncreaseEnabled() {
        this.binding.nextButton.setEnabled(this.binding.speedSlider.getValue() < this.maxSpeed);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saved on stop rather than on every toggle, so the stored flag holds the switch position
        // from when the sheet left the screen.
        PreferenceWriter.writeBoolean(getSettings().preferences, "empire_sync_speed_pitch", this.syncEnabled);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        Object callback = getActivity();
        // Throws ClassCastException unless the host activity implements SpeedPitchListener;
        // super.onAttach, which runs injection, comes afterwards.
        listener = (SpeedPitchListener) callback;
        super.onAttach(context);
    }

    public final void applySpeed(float speed) {
        // Speed is stored through AppSettings.setSpeed, while applyPitch writes pitch straight to
        // the preferences editor.
        getSettings().setSpeed(speed);
        SpeedPitchListener speedPitchListener = this.listener;
        if (speedPitchListener != null) {
            speedPitchListener.onSpeedChanged(speed);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public final AppSettings getSettings() {
        AppSettings appSettings = this.settings;
        if (appSettings != null) {
            return appSettings;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settings");
        throw null;
    }
}
