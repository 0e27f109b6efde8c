/*
 * Binds one video row: it shows an item's thumbnail and title, and when the row is tapped it
 * publishes a LaunchPlayer event with the view model's current video list and this row's position.
 * Each setter records its change as a bit in dirtyFlags (1 position, 2 item, 4 view model, 8 full
 * invalidate) and calls requestRebind. executeBindings later takes and clears those bits and
 * updates only the views they call for. Position and view model are read only at click time, so
 * changing just those updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.ClickCallback;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;
import video.Video;

import java.util.List;
import util.ImageBinder;

public class DashboardItemBindingImpl extends DashboardItemBinding implements ClickCallback.ClickListener {

    /**
     * Holds the pending-change bits and is read and written only under the instance lock. The
     * constructor's invalidateAll replaces the starting -1 with 8.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;
    /**
     * The layout's root row, which receives the click listener.
     */
    public final FrameLayout rootLayout;

    public DashboardItemBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private DashboardItemBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root, 0, (NineSixteenImageView) views[1], (TextView) views[2]);
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag((Object) null);
        this.thumbnail.setTag((Object) null);
        this.titleView.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Sends clicks on the row to onClick with id 1 through ClickCallback.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means a setter that runs during the bind
        // marks a fresh change instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Video item = this.item;
        String title = null;
        String thumbnail = null;

        // Mask 10 is item (2) plus full invalidate (8). After invalidateAll and then setItem the
        // bits are 8|2 = 10, so the listener, image and text all run. A bare setPosition gives 1,
        // and 1&10 = 0, so nothing is redrawn. A null item leaves title and thumbnail null, and
        // null is what gets bound.
        if ((dirtyFlags & 10L) != 0L && item != null) {
            thumbnail = item.address;
            title = item.displayName;
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 10L) != 0L) {
            ImageBinder.loadImage(this.thumbnail, thumbnail, null);
            TextViewBindingAdapter.setText(titleView, title);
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(DashboardVewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setItem(Video item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    /**
     * Fields are read at tap time, so the latest position and view model are used. Position is
     * unboxed once a view model is present, so it must already be set by then. No event is posted
     * when the view model or its list value is null.
     */
    @Override
    public final void onClick(int i, View v) {
        Integer position = this.position;
        DashboardVewModel viewModel = this.viewModel;
        if (viewModel != null) {
            int positionValue = position;
            // Hand the current list and the clicked position to the view model.
            List<Video> videos = viewModel.videoList.getValue();
            if (videos != null) {
                DashboardVewModel.LaunchPlayer event = new DashboardVewModel.LaunchPlayer(videos, positionValue);
                viewModel.playerLaunch.setValue(event);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 7 and 8 are the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this binding has no such variable.
        if (1 == variableId) {
            setViewModel((DashboardVewModel) variable);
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
