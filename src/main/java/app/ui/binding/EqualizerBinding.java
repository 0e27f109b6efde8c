/*
 * Abstract base for the equalizer screen binding, holding the head, body and tail sub-layout
 * bindings as final fields that a concrete subclass maps from the inflated tree and passes in
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EqualizerBinding extends ViewDataBinding {

    public static final int sFieldCount;

    public final FiveBandEqualizerBinding bodyInclude;

    public final SpinnerSwitchBinding headInclude;

    public final ThreeSeekBarBinding tailInclude;

    static {
        sFieldCount = 0;
    }

    public EqualizerBinding(Object bindingComponent, View rootElement, int fields, FiveBandEqualizerBinding bodyInclude, SpinnerSwitchBinding headInclude, ThreeSeekBarBinding tailInclude) {
        super(bindingComponent, rootElement, fields);
        this.bodyInclude = bodyInclude;
        this.headInclude = headInclude;
        this.tailInclude = tailInclude;
    }
}
