/*
 * Binds one playlist row, showing the playlist's thumbnail, name and item count, and turns taps on
 * the row and on the play-all icon into view model actions. Dirty bits record what changed: 1 for
 * the view model, 2 for the item and 4 for a full rebind from invalidateAll. executeBindings takes
 * and clears the bits, attaches the click listeners only on a full rebind, and refreshes the
 * thumbnail and texts when the item changed or on a full rebind. Clicks read the current view
 * model and item at tap time rather than a bound copy.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.playlist.PlaylistVM;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;

import app.di.Event;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.playlist.model.PlaylistView;
import app.playlist.ui.PlaylistPlayAllCoroutine;
import callbacks.ClickCallback;
import util.ImageBinder;

public class PlaylistItemBindingImpl extends PlaylistItemBinding implements ClickCallback.ClickListener {

    /**
     * Uses bits 1, 2 and 4; invalidateAll in the constructor replaces the initial all-ones value
     * with 4.
     */
    public long dirtyFlags = -1;

    // views
    public final LinearLayoutCompat container;

    public final NineSixteenImageView thumbnail;

    // listeners
    public final View.OnClickListener playAllClickListener;

    public final View.OnClickListener containerClickListener;

    public PlaylistItemBindingImpl(DataBindingComponent bindingComponent, View rootElement) {
        // Five slots with no id map: the constructor reads the container from 0, thumbnail from 1,
        // name from 2, count from 3 and play-all icon from 4.
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 5, null, null));
    }

    private PlaylistItemBindingImpl(DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        super(bindingComponent, rootElement, 0, (AppCompatImageView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);

        this.playAllIcon.setTag(null);

        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);

        this.thumbnail = (NineSixteenImageView) bindings[1];
        this.thumbnail.setTag(null);

        this.countText.setTag(null);

        this.nameText.setTag(null);

        rootElement.setTag(R.id.dataBinding, this);

        // Each callback carries the id that onClick switches on, so these numbers must stay in
        // step with its cases.
        this.playAllClickListener = new ClickCallback(this, 2); // ImageView
        this.containerClickListener = new ClickCallback(this, 1);  // LinearLayout

        invalidateAll();
    }

    /**
     * Each case does nothing unless both the view model and the item are set, so a tap before both
     * setters have run is ignored. Locals are read once so the null check and the use see the same
     * values.
     */
    @Override
    public final void onClick(int clickId, View clickedView) {

        switch (clickId) {
            case 1: {             // opens the playlist
                final PlaylistVM viewModel = this.viewModel;
                final PlaylistView item = this.item;
                if ((viewModel != null) && (item != null)) {
                    long playlistId = item.playlistId;
                    // Posts the playlist id wrapped in an Event to the view model's events for
                    // whoever observes them.
                    viewModel.events.postValue(new Event<>(playlistId));
                }
                break;
            }
            case 2: {             // plays all videos of the playlist
                final PlaylistVM viewModel = this.viewModel;
                final PlaylistView item = this.item;
                if ((viewModel != null) && (item != null)) {
                    long playlistId = item.playlistId;
                    // Launched in the view model's scope, so the work is cancelled when that view
                    // model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistPlayAllCoroutine(viewModel, playlistId, null));
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing under the lock means a setter that runs while views are being
        // updated sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final PlaylistView item = this.item;
        String viewModelName = null;

        String thumbnailPath = null;
        long videoItem = 0;
        String videoString = null;
        // item changed or full rebind
        if ((dirtyFlags & 6L) != 0) {
            if (item != null) {
                viewModelName = item.playlistName;
                videoItem = item.totalItemsCount;
                thumbnailPath = item.thumbnailFile;
            }
            // Runs even when item is null, so an unset row shows count "0" and passes a null name
            // and thumbnail path.
            videoString = String.valueOf(videoItem);
        }

        // full rebind
        if ((dirtyFlags & 4L) != 0) {
            // The listeners are fixed objects, so setting them on a full rebind is enough; an item
            // change alone gives flags 2, and 2 & 4 = 0 skips this.
            this.playAllIcon.setOnClickListener(playAllClickListener);
            this.container.setOnClickListener(containerClickListener);
        }

        // After setItem alone the flags are 2 and 2 & 6 = 2, so the views refresh; after
        // setViewModel alone they are 1 and 1 & 6 = 0, so nothing is redrawn and the new model is
        // only read by later taps.
        if ((dirtyFlags & 6L) != 0) {
            ImageBinder.loadImage(this.thumbnail, thumbnailPath, null);
            TextViewBindingAdapter.setText(this.countText, videoString);
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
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
            // Assigns rather than ORs, dropping pending bits 1 and 2; that loses nothing, because
            // mask 6 also contains 4 and the full pass redraws the item anyway.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(PlaylistVM model) {
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Reports the change under id 1, the same id setVariable routes to this setter.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setItem(PlaylistView item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Reports the change under id 4, the same id setVariable routes to this setter.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two ids it routes; any other id returns false and leaves this
        // binding untouched.
        if (1 == variableId) {
            setViewModel((PlaylistVM) variable);
        } else if (4 == variableId) {
            setItem((PlaylistView) variable);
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
