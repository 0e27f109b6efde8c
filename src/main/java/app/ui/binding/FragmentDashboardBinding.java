/*
 * Binds the dashboard's view tree without any expressions. The constructor finds seven views,
 * passes them to MainBinding's fields and tags the root with this binding. The view model is only
 * stored. The dirty flags exist so that the binding framework's rebind cycle can start and finish:
 * invalidateAll sets them and executeBindings clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.SharedViewModel;
import com.brilaza.nextplayer.util.view.DrawableTextView;

/**
 * Binding for the folders dashboard: the root is the swipe-to-refresh layout. No expressions are
 * bound.
 */
public class FragmentDashboardBinding extends MainBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_videos_header, 1);
        sViewsWithIds.put(R.id.recent_play_list, 2);
        sViewsWithIds.put(R.id.play_download_header, 3);
        sViewsWithIds.put(R.id.play_list, 4);
        sViewsWithIds.put(R.id.play_folders_header, 5);
        sViewsWithIds.put(R.id.folder_list, 6);
    }

    public FragmentDashboardBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root and the six views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[0],
                (MaterialTextView) bindings[3], (Toolbar) bindings[5], (DrawableTextView) bindings[1],
                (RecyclerView) bindings[4], (RecyclerView) bindings[2]);
        // Clears the tag the layout used to find this view, now that the view is bound.
        this.swipeRefresh.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(SharedViewModel viewModel) {
        // Only stores the value. No expression reads it, so no dirty bit is set and no rebind is
        // requested.
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind mark, and it is the only bit set anywhere in this class.
            dirtyFlags = 2L;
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
            // Nothing is bound, so clearing the flags is the whole pass, and hasPendingBindings
            // then reports false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the view model. Any other id is refused with false.
        if (1 == variableId) {
            setViewModel((SharedViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
