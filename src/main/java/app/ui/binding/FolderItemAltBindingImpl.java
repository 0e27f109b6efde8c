/*
 * Binds a VideoFolder to a folder list item. Each setter stores the item, listener or position,
 * sets a dirty bit and schedules a rebind. executeBindings later writes the folder title and name
 * text and, on a full pass, attaches click and long-click callbacks to the root frame. Those
 * callbacks lead back into onClick and handleLongClick, which read the current listener and
 * position at click time, so neither value needs a view update. The dirty bits are 0x1 item, 0x2
 * position, 0x4 listener and 0x8 full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.R;

import app.dashboard.FolderListAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.ClickCallback;
import callbacks.LongClickCallback;
import util.FileNames;
import video.VideoFolder;

public class FolderItemAltBindingImpl extends FolderItemBindingBase implements LongClickCallback.LongClickListener, ClickCallback.ClickListener {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final View.OnLongClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.foreground_check_icon, 3);
        // The check icon and the folder icon are found by id and placed in slots 3 and 4. Slots 0
        // to 2 hold the root frame and the two text views, which are mapped from their layout
        // tags; those tags are cleared below.
        sViewsWithIds.put(R.id.folder_icon, 4);
    }

    public FolderItemAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FolderItemAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[1]
                , (View) bindings[3]
        );
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // initialize callback listeners
        this.mCallback2 = new LongClickCallback(this, 2);
        // Both wrappers point back at this binding. The numeric ids are passed as sourceId, which
        // the handlers below do not read.
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public void setItem(VideoFolder Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the id that setVariable routes to setItem.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setListener(FolderListAdapter.FolderClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoFolder Item = this.item;

        String ItemFolderTitle = null;
        String ItemName = null;

        // 0x9 covers an item change or a full pass. For example, setPosition alone leaves 0x2, and
        // 0x2 & 0x9 = 0, so the texts are not rewritten. The item must be non-null whenever this
        // branch runs, because its name is read directly.
        if ((dirtyFlags & 0x9L) != 0) {
            ItemFolderTitle = FileNames.folderTitle(Item);
            ItemName = Item.name;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, ItemFolderTitle);
            TextViewBindingAdapter.setText(this.titleView, ItemName);
        }
        // Listeners are attached only on a full pass, since the callback objects are final and
        // never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
            this.rootLayout.setOnLongClickListener(mCallback2);
        }
    }

    // Listener Stub Implementations
    @Override
    public final boolean handleLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        FolderListAdapter.FolderClickListener Listener = this.listener;
        Integer Position = this.position;

        // With no listener, a click does nothing and a long click returns false, so the long click
        // is not consumed.
        listenerJavaLangObjectNull = (Listener) != (null);
        if (listenerJavaLangObjectNull) {
            // position must be non-null here because it is unboxed to an int.
            return Listener.onFolderLongClick(Position.intValue());
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        FolderListAdapter.FolderClickListener Listener = this.listener;
        Integer Position = this.position;

        listenerJavaLangObjectNull = (Listener) != (null);
        if (listenerJavaLangObjectNull) {
            Listener.onFolderClick(Position);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes by variable id: 2 is the item, 5 the listener and 7 the position. Any other id
        // returns false, which tells the caller that this layout has no such variable.
        if (2 == variableId) {
            setItem((VideoFolder) variable);
        } else if (5 == variableId) {
            setListener((FolderListAdapter.FolderClickListener) variable);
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
