/*
 * Shows one playlist item: executeBindings loads the item's address into the thumbnail and puts
 * its display name in the title. Each setter stores its value, sets its own dirty bit, notifies
 * the property id that setVariable also accepts, and requests a rebind. The flags are read and
 * cleared together under the lock, so a setter that runs during a pass keeps its bit for the next
 * one. Only the item bit and the full-rebind bit change a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.playlist.item.PlayItemVM;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;

import app.playlist.model.PlaylistItemEntity;
import util.ImageBinder;

/**
 * Binding for a row of a playlist's items: thumbnail, name and the handle that starts a drag.
 */
public class FragmentPlaylistItemBinding extends ViewDataBinding {
    public static final int classInitField = 0;
    public static final SparseIntArray sViewsWithIds;
    /** Bit 0x1 item, 0x2 position, 0x4 view model, 0x8 full rebind. */
    public long dirtyFlags = -1L;
    public final NineSixteenImageView thumbnail;
    public final MaterialTextView titleView;
    public final View dragHandle;
    public PlaylistItemEntity item;
    public Integer position;
    public PlayItemVM viewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the drag handle is found by id. The thumbnail and title at slots 1 and 2 are found
        // through the layout's tags.
        sViewsWithIds.put(R.id.drag_handle, 3);
    }

    public FragmentPlaylistItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, thumbnail, title and drag handle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentPlaylistItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.thumbnail = (NineSixteenImageView) bindings[1];
        this.titleView = (MaterialTextView) bindings[2];
        this.dragHandle = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.thumbnail.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setItem(PlaylistItemEntity item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 4 is the same id that setVariable maps to the item, so property callbacks
        // can tell which variable changed.
        notifyPropertyChanged(4);
        requestRebind();
    }

    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    public void setViewModel(PlayItemVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which executeBindings handles the same way as a
            // new item.
            dirtyFlags = 0x8L;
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
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        PlaylistItemEntity item = this.item;
        // 0x9 means the item or a full rebind. After only setPosition the flags are 0x2, and 0x2 &
        // 0x9 is 0, so the views stay as they are.
        if ((flags & 0x9L) != 0) {
            // A null item passes a null address and a null name to the thumbnail and title.
            ImageBinder.loadImage(thumbnail, item == null ? null : item.address, null);
            TextViewBindingAdapter.setText(titleView, item == null ? null : item.displayName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 4 and 7 are the ones the setters notify. An unknown id returns false and sets
        // nothing.
        if (1 == variableId) {
            setViewModel((PlayItemVM) variable);
        } else if (4 == variableId) {
            setItem((PlaylistItemEntity) variable);
        } else if (7 == variableId) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
