/*
 * Wires the player options sheet's buttons to a PlayerOptionListener that can be replaced at any
 * time. Two ClickCallbacks, with source ids 1 and 2, are made once in the constructor and attached
 * on a full rebind. A click then goes to onClick, which reads the current listener and picks share
 * or properties by source id. The setters only store a value, set a dirty bit and request a
 * rebind, because executeBindings checks the full-rebind bit alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.player.PlayerViewModel;
import com.brilaza.nextplayer.util.view.MyFAB3;

import app.player.ui.PlayerOptionListener;
import callbacks.ClickCallback;

/**
 * Binding for the player options sheet: the repeat button, and share and properties buttons whose
 * clicks go to the listener.
 */
public class SheetPlayerOptionBinding extends ViewDataBinding implements ClickCallback.ClickListener {
    public static final SparseIntArray sViewsWithIds;
    /** Bit 0x1 listener, 0x2 view model, 0x4 full rebind. */
    public long dirtyFlags = -1L;
    public final MyFAB3 repeatButton;
    public final FloatingActionButton shareButton;
    public final FloatingActionButton propertiesButton;
    /**
     * These are fixed for each binding, so they keep working after the listener is replaced.
     */
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener propertiesClickListener;
    public PlayerOptionListener listener;
    public PlayerViewModel viewModel;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.repeat_button, 1);
        sViewsWithIds.put(R.id.btn_share, 2);
        sViewsWithIds.put(R.id.btn_properties, 3);
    }

    public SheetPlayerOptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SheetPlayerOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slots 1 to 3 follow the ids in sViewsWithIds. The repeat button gets no handler in this
        // class.
        this.repeatButton = (MyFAB3) bindings[1];
        this.shareButton = (FloatingActionButton) bindings[2];
        this.propertiesButton = (FloatingActionButton) bindings[3];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 marks share and 2 marks properties. onClick tells the two apart by this id.
        this.shareClickListener = new ClickCallback(this, 1);
        this.propertiesClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    public void setListener(PlayerOptionListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 5 is the same id that setVariable accepts for the listener.
        notifyPropertyChanged(5);
        requestRebind();
    }

    public void setViewModel(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit executeBindings checks before attaching the click handlers, so each
            // full invalidate attaches them again.
            dirtyFlags = 0x4L;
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
        // The click handlers read the listener when clicked, so they are attached once.
        if ((flags & 0x4L) != 0) {
            shareButton.setOnClickListener(shareClickListener);
            propertiesButton.setOnClickListener(propertiesClickListener);
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        // Read once into a local, so the null check and the call use the same listener even if it
        // is replaced meanwhile.
        PlayerOptionListener listener = this.listener;
        // Before setListener is called, or after it is given null, clicks are ignored.
        if (listener == null) {
            return;
        }
        // Any source id other than 1 goes to properties. Only ids 1 and 2 are created in the
        // constructor.
        if (sourceId == 1) {
            listener.onShareClick(view);
        } else {
            listener.onPropertiesClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1 and 5 match the setters' notifications. Any other id returns false.
        if (1 == variableId) {
            setViewModel((PlayerViewModel) variable);
        } else if (5 == variableId) {
            setListener((PlayerOptionListener) variable);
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
