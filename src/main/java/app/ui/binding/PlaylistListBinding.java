/*
 * Binds the playlist layout, exposing its list and empty-screen container through
 * LinearRecyclerBinding, and binds no data. executeBindings only clears the pending bit that
 * invalidateAll sets, and setVariable accepts no variable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaza.nextplayer.R;

public class PlaylistListBinding extends LinearRecyclerBinding {

    /**
     * R.id.list goes in slot 1 and R.id.empty_screen in slot 2; slot 0 is the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public PlaylistListBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, PlaylistListBinding.sViewsWithIds));
    }

    private PlaylistListBinding(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        // The slots are passed out of order on purpose: views[2], the empty screen, becomes
        // container, and views[1], the list, becomes recyclerView, matching the parent
        // constructor's parameter order.
        super(dataBindingComponent, root, 0, (LinearLayoutCompat) views[2], (RecyclerView) views[1]);
        ((FrameLayout) views[0]).setTag((Object) null);
        // Lets the binding be fetched back from the root view.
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
            // One pending bit; executeBindings clears it and nothing else sets it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        PlaylistListBinding.sViewsWithIds.put(R.id.list, 1);
        PlaylistListBinding.sViewsWithIds.put(R.id.empty_screen, 2);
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
