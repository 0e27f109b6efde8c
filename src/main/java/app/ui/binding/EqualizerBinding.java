package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The equalizer screen is made of three included layouts. Each has its own binding, driven by this
 * one.
 */
public abstract class EqualizerBinding extends ViewDataBinding {

    public static final int sFieldCount;

    /**
     * The body of the screen, from equalizer_body. equalizerHead comes from equalizer_head and
     * equalizerTail from equalizer_tail.
     */
    public final FiveBandEqualizerBinding equalizerBody;

    public final SpinnerSwitchBinding equalizerHead;

    public final ThreeSeekBarBinding equalizerTail;

    static {
        sFieldCount = 0;
    }

    public EqualizerBinding(Object bindingComponent, View rootElement, int fields, FiveBandEqualizerBinding equalizerBody, SpinnerSwitchBinding equalizerHead, ThreeSeekBarBinding equalizerTail) {
        super(bindingComponent, rootElement, fields);
        this.equalizerBody = equalizerBody;
        this.equalizerHead = equalizerHead;
        this.equalizerTail = equalizerTail;
    }
}
