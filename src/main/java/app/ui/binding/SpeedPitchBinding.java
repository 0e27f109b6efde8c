/*
 * Abstract binding for the speed and pitch dialog. It holds the next and reset buttons, the pitch
 * and speed sliders, the root layout and the switch, all handed in by a subclass after mapping and
 * exposed as final fields. It declares no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class SpeedPitchBinding extends ViewDataBinding {
    public static final int defaultIndex = (int) 0;

    public final Button nextButton;

    public final Button resetButton;

    public final Slider pitchSlider;

    public final Slider speedSlider;

    /**
     * This is the root layout itself, which is slot 0 in the subclass's mapped array.
     */
    public final LinearLayoutCompat rootLayout;

    public final SwitchCompat switchView;

    public SpeedPitchBinding(Object bindingComponent, View root, int localFieldCount, Button nextButton, Button resetButton, Slider pitchSlider, Slider speedSlider, LinearLayoutCompat rootLayout, SwitchCompat switchView) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.resetButton = resetButton;
        this.pitchSlider = pitchSlider;
        this.speedSlider = speedSlider;
        this.rootLayout = rootLayout;
        this.switchView = switchView;
    }
}
