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

/**
 * Binds one folder row. The VideoFolder fills the title and subtitle, and clicks and long clicks
 * on the row go to the folder listener along with the row position.
 */
public class FolderItemBindingImpl extends FolderGridItemBinding implements LongClickCallback.LongClickListener, ClickCallback.ClickListener {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits are 0x1 item, 0x2 position, 0x4 listener and 0x8 full rebind. Every bit starts
     * set, and the constructor narrows this to 0x8.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;
    public final View.OnLongClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by view id, and slots 0 to 2 by their binding tags. The size of
        // 5 passed to mapBindings must cover all of them.
        sViewsWithIds.put(R.id.foreground_check_icon, 3);
        sViewsWithIds.put(R.id.folder_icon, 4);
    }

    public FolderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FolderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[1]
                , (View) bindings[3]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets this binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);

        // initialize callback listeners
        this.mCallback2 = new LongClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        // Only bit 0x8 attaches the row listeners, so without this first invalidation they would
        // never be set.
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

        // 0x9 is item or full rebind. For example, setItem gives 0x1 and the first pass
        // gives 0x8. Position and listener changes alone skip the text work, because the click
        // handlers read those fields at click time.
        if ((dirtyFlags & 0x9L) != 0) {
            ItemFolderTitle = FileNames.folderTitle(Item);
            ItemName = Item.name;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, ItemFolderTitle);
            TextViewBindingAdapter.setText(this.titleText, ItemName);
        }
        // The listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback2);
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

        listenerJavaLangObjectNull = (Listener) != (null);
        if (listenerJavaLangObjectNull) {
            // Position must be set before a long click because it is unboxed here. The returned
            // value decides whether the long click is consumed, and with no listener it stays false.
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
