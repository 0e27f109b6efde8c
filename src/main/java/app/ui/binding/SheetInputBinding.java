/*
 * Binds the input sheet's root, field and button without any expressions. The constructor hands
 * the two views to InputDialogBinding and tags the root with this binding. The single dirty flag
 * only lets a rebind pass start and finish.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.brilaza.nextplayer.R;

/**
 * Binding for the text input sheet. No expressions are bound.
 */
public class SheetInputBinding extends InputDialogBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // These are slots 1 and 2 of the mapBindings array. Slot 0 is the root.
        sViewsWithIds.put(R.id.sheet_input_field, 1);
        sViewsWithIds.put(R.id.sheet_input_confirm, 2);
    }

    public SheetInputBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the field and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SheetInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextInputEditText) bindings[1], (MaterialButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit. executeBindings clears it and binds nothing.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The sheet has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
