/*
 * Binds the playlists screen: list, empty-screen container and create button, all inside a
 * LinearLayoutCompat root. No data is bound; executeBindings just clears the pending bit, and
 * setVariable rejects every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.brilaza.nextplayer.R;

public class PlaylistsFragmentBinding extends PlaylistsBinding {

    /**
     * Slots 1 to 3 hold list, empty_screen and btn_create_new_playlist, and slot 0 is the root, so
     * mapBindings is asked for 4 views.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public PlaylistsFragmentBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, PlaylistsFragmentBinding.sViewsWithIds));
    }

    private PlaylistsFragmentBinding(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        // Slots are read in reverse: views[3] is the button, views[2] the container and views[1]
        // the list, to fit PlaylistsBinding's parameter order.
        super(dataBindingComponent, root, 0, (MaterialButton) views[3], (LinearLayoutCompat) views[2], (RecyclerView) views[1]);
        ((LinearLayoutCompat) views[0]).setTag((Object) null);
        // Stores the binding on the root so it can be found from the view.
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
            // The constructor runs this, leaving one pending bind that executeBindings clears.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        PlaylistsFragmentBinding.sViewsWithIds.put(R.id.list, 1);
        PlaylistsFragmentBinding.sViewsWithIds.put(R.id.empty_screen, 2);
        PlaylistsFragmentBinding.sViewsWithIds.put(R.id.btn_create_new_playlist, 3);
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
