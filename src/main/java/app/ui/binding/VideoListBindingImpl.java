/*
 * Binds the video list layout by putting the swipe-refresh root in slot 0 and the list, found by
 * its video_list id, in slot 1 of a two-slot array. No variable is routed through setVariable, so
 * a binding pass only clears the dirty flag that invalidateAll sets and requests a rebind for.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.SharedViewModel;

public class VideoListBindingImpl extends VideoListBinding {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.video_list, 1);
    }

    public long dirtyFlags = -1;

    public VideoListBindingImpl(DataBindingComponent bindingComponent, View rootElement) {
        // Two slots: the root plus the single id in the map.
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 2, null, idToIndex));
    }

    private VideoListBindingImpl(DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        super(bindingComponent, rootElement, 0, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        // The root doubles as the swipeRefresh field, so its tag is cleared through that field
        // instead of a separate cast of slot 0.
        this.swipeRefresh.setTag(null);
        rootElement.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(SharedViewModel model) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 2;
        }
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
