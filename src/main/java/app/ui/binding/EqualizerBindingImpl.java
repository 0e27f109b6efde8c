/*
 * Binds the equalizer screen, which is built from three included layouts, and hands all real
 * binding work to their bindings. The constructor maps the tree, registers each include as a
 * contained binding, then calls invalidateAll, which marks this binding and every include dirty
 * and schedules a rebind. executeBindings later clears its own flag and runs head, body and tail
 * in that order, and hasPendingBindings reports pending work anywhere in the four.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilaza.nextplayer.R;

public class EqualizerBindingImpl extends EqualizerBinding {

    /**
     * Four slots in all: slot 0 holds the root and the three includes fill slots 1 to 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Names, slot numbers and layouts pair up by position, so equalizer_head lands in slot 1,
        // equalizer_body in 2 and equalizer_tail in 3; the constructor's casts of bindings[1], [2]
        // and [3] rely on exactly this order.
        sIncludes.setIncludes(0, new String[]{"equalizer_head", "equalizer_body", "equalizer_tail"}, new int[]{1, 2, 3}, new int[]{R.layout.equalizer_head, R.layout.equalizer_body, R.layout.equalizer_tail});
    }

    public long dirtyFlags = -1;

    public EqualizerBindingImpl(DataBindingComponent bindingComponent, View rootElement) {
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 4, sIncludes, null));
    }

    private EqualizerBindingImpl(DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        // The base constructor takes body, head, tail, so slot 2 is passed first even though head
        // sits in slot 1.
        super(bindingComponent, rootElement, 3, (FiveBandEqualizerBinding) bindings[2], (SpinnerSwitchBinding) bindings[1], (ThreeSeekBarBinding) bindings[3]);
        // included layouts report their changes to this binding
        setContainedBinding(this.bodyInclude);
        setContainedBinding(this.headInclude);
        setContainedBinding(this.tailInclude);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        rootElement.setTag(R.id.dataBinding, this);
        // Called last, after the include fields are assigned, because invalidateAll calls
        // invalidateAll on each of them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(headInclude);
        executeBindingsOn(bodyInclude);
        executeBindingsOn(tailInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Its own flag is checked first; otherwise the answer comes from the includes, so
            // pending work in any one of them counts as pending here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headInclude.hasPendingBindings()) {
            return true;
        }
        if (bodyInclude.hasPendingBindings()) {
            return true;
        }
        if (tailInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flag, then cascades to each include so one call marks
            // the whole tree dirty before the rebind is requested.
            dirtyFlags = 0x8L;
        }
        headInclude.invalidateAll();
        bodyInclude.invalidateAll();
        tailInclude.invalidateAll();
        requestRebind();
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
