/*
 * Wires three included equalizer layouts into one binding. The constructor maps the tree into five
 * slots and adopts the included bindings. invalidateAll, hasPendingBindings and executeBindings
 * each pass the call on to the body, head and tail bindings, in that order. This binding's own
 * dirty flag only records that a pass is due.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilaza.nextplayer.R;

/**
 * Binding of the landscape dialog_equalizer (layout-land): the head on top, body and tail side by
 * side in a row below it.
 * A layout built from three included layouts. This binding has no expressions of its own and only
 * drives the included bindings.
 */
public class EqualizerBindingLandImpl extends EqualizerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags = -1L;

    static {
        // There are five slots: 0 and 1 are the two container layouts, 2 holds the head binding,
        // and 3 and 4 hold the body and tail bindings. The first argument of each setIncludes call
        // is the index of the container that the listed layouts sit in.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"equalizer_head"}, new int[]{2}, new int[]{R.layout.equalizer_head});
        sIncludes.setIncludes(1, new String[]{"equalizer_body", "equalizer_tail"}, new int[]{3, 4}, new int[]{R.layout.equalizer_body, R.layout.equalizer_tail});
    }

    public EqualizerBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private EqualizerBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (FiveBandEqualizerBinding) bindings[3]
                , (SpinnerSwitchBinding) bindings[2]
                , (ThreeSeekBarBinding) bindings[4]
        );
        // Registers each included binding that was mapped as contained in this one; an include
        // that is null is skipped here.
        if (this.headInclude != null) {
            setContainedBinding(this.headInclude);
        }
        if (this.bodyInclude != null) {
            setContainedBinding(this.bodyInclude);
        }
        if (this.tailInclude != null) {
            setContainedBinding(this.tailInclude);
        }

        ((LinearLayoutCompat) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The includes are invalidated before this binding requests its own rebind, so the next
        // pass finds their flags set as well.
        bodyInclude.invalidateAll();
        headInclude.invalidateAll();
        tailInclude.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The result is true if this binding or any include still has dirty bits; the first one
        // found ends the check.
        if (bodyInclude.hasPendingBindings()) {
            return true;
        }
        if (headInclude.hasPendingBindings()) {
            return true;
        }
        if (tailInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // executeBindingsOn runs each include's pending bindings inside this pass, after this
        // binding's own flags have been cleared.
        executeBindingsOn(bodyInclude);
        executeBindingsOn(headInclude);
        executeBindingsOn(tailInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
