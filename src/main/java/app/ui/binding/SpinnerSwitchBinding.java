/*
 * Base binding that keeps an equalizer preset spinner and an on/off switch as final fields filled
 * once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SpinnerSwitchBinding extends ViewDataBinding {

    public final AppCompatSpinner presetSpinner;
    public final SwitchMaterial stateSwitch;

    public SpinnerSwitchBinding(Object viewDataBinding, View view, int localFieldCount, AppCompatSpinner presetSpinner, SwitchMaterial stateSwitch) {
        super(viewDataBinding, view, localFieldCount);
        this.presetSpinner = presetSpinner;
        this.stateSwitch = stateSwitch;
    }
}
