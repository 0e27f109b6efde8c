/*
 * Concrete binding for the allow dialog layout, which has no variables or expressions. The
 * constructor maps the view tree, clears the mapping tag on the root layout and stores this
 * binding on the root. The rebind cycle only sets and clears one dirty bit: invalidateAll sets it
 * and schedules a pass, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.brilaza.nextplayer.R;

public class AllowDialogBindingImpl extends AllowDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // btn_allow is found by id and put in slot 1 of the mapped array; slot 0 is the root
        // NestedScrollView.
        sViewsWithIds.put(R.id.btn_allow, 1);
    }

    public AllowDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from the view tree, and the private constructor then
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AllowDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
        );
        ((NestedScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
