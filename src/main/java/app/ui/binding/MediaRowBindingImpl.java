/*
 * Binds a Video to a row card. Each setter stores the listener, position or item, sets a dirty bit
 * and schedules a rebind. executeBindings loads the thumbnail and writes the display name, and
 * attaches click and long-click callbacks on a full pass. The click handlers read the listener and
 * position when the click arrives. The bits are 0x1 position, 0x2 item, 0x4 listener and 0x8 full
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;

import app.ui.videos.VideosAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.ClickCallback;
import callbacks.LongClickCallback;
import util.ImageBinder;
import video.Video;

public class MediaRowBindingImpl extends MediaRowBinding implements ClickCallback.ClickListener, LongClickCallback.LongClickListener {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final CardView mboundView0;
    public final View.OnLongClickListener mCallback4;
    public final View.OnClickListener mCallback3;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 holds the check container, found by id. Slots 0 to 3 are the card, the frame, the
        // thumbnail and the title, mapped from their layout tags.
        sViewsWithIds.put(R.id.foreground_check_container, 4);
    }

    public MediaRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MediaRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (NineSixteenImageView) bindings[2]
                , (MaterialTextView) bindings[3]
        );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        this.thumbnail.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // initialize callback listeners
        this.mCallback4 = new LongClickCallback(this, 1);
        // The source ids here are 1 for the long-click wrapper and 2 for the click wrapper, the
        // reverse of the card binding. The handlers do not read sourceId, so the ids only label
        // the wrappers.
        this.mCallback3 = new ClickCallback(this, 2);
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
    public void setListener(VideosAdapter.Callbacks Listener) {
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
            // A position-only change sets 0x1, which no mask in executeBindings tests, so that
            // pass leaves the views alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setItem(Video Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Video Item = this.item;

        String ItemAddress = null;
        String ItemDisplayName = null;

        // 0xa means the item changed or a full pass is due. For example, the first pass after
        // construction has 0x8, and 0x8 & 0xa = 8, so the item is read if it is present. A null
        // item leaves the address and name null.
        if ((dirtyFlags & 0xaL) != 0 && (Item) != (null)) {
            ItemAddress = Item.address;
            ItemDisplayName = Item.displayName;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Both listeners go on the same card view, and attaching them in this order has no
            // dependency between them.
            this.mboundView0.setOnLongClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // This runs even for a null item, so a reused row receives a null address and name
            // rather than skipping the update.
            ImageBinder.loadImage(this.thumbnail,ItemAddress, AppCompatResources.getDrawable(this.thumbnail.getContext(), R.drawable.ic_control_next));
            TextViewBindingAdapter.setText(this.titleView, ItemDisplayName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final boolean handleLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        VideosAdapter.Callbacks Listener = this.listener;
        Integer Position = this.position;

        listenerJavaLangObjectNull = (Listener) != (null);
        if (listenerJavaLangObjectNull) {
            // Requires a non-null position whenever a listener is set. The returned boolean tells
            // the view whether the long click was consumed.
            return Listener.onItemLongClick(Position.intValue());
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        VideosAdapter.Callbacks Listener = this.listener;
        Integer Position = this.position;

        listenerJavaLangObjectNull = (Listener) != (null);
        if (listenerJavaLangObjectNull) {
            // onItemClick takes an int, so Position must be set before a click.
            Listener.onItemClick(Position);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is the listener, 7 the position and 8 the item. Unknown ids return false, so the
        // caller can tell the variable is not part of this layout.
        if (5 == variableId) {
            setListener((VideosAdapter.Callbacks) variable);
        } else if (7 == variableId) {
            setPosition((Integer) variable);
        } else if (8 == variableId) {
            setItem((Video) variable);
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
