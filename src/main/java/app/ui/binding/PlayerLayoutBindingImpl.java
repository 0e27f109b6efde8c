/*
 * Binds the player screen by mapping seventeen views by id into slots 1 to 17 of an eighteen-slot
 * array, with slot 0 holding the root frame. The constructor casts each slot into the base
 * constructor's positional parameters. No variable is bound: invalidateAll sets a single dirty
 * flag and requests a rebind, executeBindings only clears it, and onFieldChange observes nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.util.other.ExtendedPlayerView;
import com.brilaza.nextplayer.util.view.InterceptRecyclerView;

public class PlayerLayoutBindingImpl extends PlayerLayoutBinding {

    public static final SparseIntArray sIdToIndex;

    static {
        sIdToIndex = new SparseIntArray();
        // Slot numbers here are independent of the base constructor's parameter order, and the
        // constructor does the reordering; for example slot 12 (progress_bar) becomes
        // circularProgress and slot 1 (root_layout) becomes rootLayout.
        sIdToIndex.put(R.id.root_layout, 1);
        sIdToIndex.put(R.id.video_screen, 2);
        sIdToIndex.put(R.id.player_view, 3);
        sIdToIndex.put(R.id.auto_lock_left, 4);
        // The id is used with exactly this spelling and must match the one declared in the layout
        // for the lookup to find the view.
        sIdToIndex.put(R.id.locK_container, 5);
        sIdToIndex.put(R.id.exo_exit_fullscreen, 6);
        sIdToIndex.put(R.id.lock_progress, 7);
        sIdToIndex.put(R.id.lock_time_left, 8);
        sIdToIndex.put(R.id.textProgress, 9);
        sIdToIndex.put(R.id.progress_container, 10);
        sIdToIndex.put(R.id.progress_icon, 11);
        sIdToIndex.put(R.id.progress_bar, 12);
        sIdToIndex.put(R.id.toolbar_player, 13);
        sIdToIndex.put(R.id.queue_container, 14);
        sIdToIndex.put(R.id.queue_actions, 15);
        sIdToIndex.put(R.id.video_queue, 16);
        sIdToIndex.put(R.id.night_shield, 17);
    }

    public long dirtyFlags = -1;

    public PlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View rootElement) {
        // Eighteen is the root plus the seventeen ids above; adding a mapped view needs both a new
        // slot number and a larger count.
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 18, null, sIdToIndex));
    }

    private PlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        // Each cast must match the view class the layout inflates; a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, rootElement, 0, (MaterialTextView) bindings[4], (AppCompatImageButton) bindings[6],
                (GridLayout) bindings[5], (LinearProgressIndicator) bindings[7], (MaterialTextView) bindings[8],
                (View) bindings[17], (ExtendedPlayerView) bindings[3], (CircularProgressIndicator) bindings[12],
                (RelativeLayout) bindings[10], (AppCompatImageView) bindings[11], (BottomNavigationView) bindings[15],
                (CoordinatorLayout) bindings[14], (LinearLayoutCompat) bindings[1], (MaterialTextView) bindings[9],
                (Toolbar) bindings[13], (InterceptRecyclerView) bindings[16], (FrameLayout) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets later lookups from the root view return
        // this instance.
        rootElement.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            dirtyFlags = 1;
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
