/*
 * Binds a layout whose only referenced view is an ImageView inside a GridLayout and binds no data
 * to it. The constructor looks up the icon view and registers the binding on the root.
 * invalidateAll marks one pending bit, which executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilaza.nextplayer.R;

public class IconBinding extends AllowDialogBinding {

    /**
     * Puts R.id.icon in slot 1 of the mapped views; slot 0 is the root grid, giving the count of 2
     * passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public IconBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, IconBinding.sViewsWithIds));
    }

    private IconBinding(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root, 0, (ImageView) views[1]);
        ((GridLayout) views[0]).setTag((Object) null);
        // Stored under R.id.dataBinding so code holding only the view can reach this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with 1, so hasPendingBindings stays true until the next
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        IconBinding.sViewsWithIds.put(R.id.icon, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
