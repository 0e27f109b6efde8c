/*
 * Binds one playlist picker row, showing the thumbnail, name and item count of a playlist and
 * turning taps on the row or on the play-all icon into view model actions. Its dirty bits are 1
 * when the view model is set, 2 when the item is set and 4 when invalidateAll asks for a full
 * rebind. executeBindings consumes the bits: on a full rebind it attaches both click listeners,
 * and when the item changed or on a full rebind it reloads the thumbnail and texts. Taps read
 * whatever view model and item are current at that moment.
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
import com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;

import app.di.Event;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.playlist.model.PlaylistView;
import app.playlist.ui.PlayAllListVideosContinuation;
import callbacks.ClickCallback;
import util.ImageBinder;

public class PlaylistPickerItemBindingImpl extends PlaylistPickerItemBinding implements ClickCallback.ClickListener {

    /**
     * Starts as all ones, but invalidateAll at the end of the constructor overwrites it with 4.
     */
    public long dirtyFlags = -1;

    // views

    public final LinearLayoutCompat container;

    public final NineSixteenImageView thumbnail;

    // listeners
    public final View.OnClickListener playAllClickListener;

    public final View.OnClickListener containerClickListener;

    public PlaylistPickerItemBindingImpl(DataBindingComponent bindingComponent, View rootElement) {
        // Five slots, no id map: slot 0 is the container, 1 the thumbnail, 2 the name, 3 the count
        // and 4 the play-all icon, matching the casts below.
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 5, null, null));
    }

    private PlaylistPickerItemBindingImpl(DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        super(bindingComponent, rootElement, 0, (AppCompatImageView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);

        this.playAllIcon.setTag(null);

        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);

        this.thumbnail = (NineSixteenImageView) bindings[1];
        this.thumbnail.setTag(null);

        this.countText.setTag(null);

        this.nameText.setTag(null);

        rootElement.setTag(R.id.dataBinding, this);

        // The second argument is the clickId that onClick dispatches on: 2 for the icon, 1 for the
        // row.
        this.playAllClickListener = new ClickCallback(this, 2); // ImageView
        this.containerClickListener = new ClickCallback(this, 1);  // LinearLayout

        invalidateAll();
    }

    /**
     * A tap is ignored unless both the view model and the item are non-null, and each is read into
     * a local once so the check and the use agree.
     */
    @Override
    public final void onClick(int clickId, View clickedView) {

        switch (clickId) {
            case 1: {             // reports the clicked playlist
                final PlaylistPickerVM viewModel = this.viewModel;
                final PlaylistView item = this.item;
                if ((viewModel != null) && (item != null)) {
                    long playlistId = item.playlistId;
                    // Wraps the playlist id in an Event and posts it to the view model's events.
                    viewModel.events.postValue(new Event<>(playlistId));
                }
                break;
            }
            case 2: {             // plays all videos of the playlist
                final PlaylistPickerVM viewModel = this.viewModel;
                final PlaylistView item = this.item;
                if ((viewModel != null) && (item != null)) {
                    long playlistId = item.playlistId;
                    // The view model's scope ties the launched work to the view model, cancelling
                    // it when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayAllListVideosContinuation(viewModel, playlistId, null));
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock makes a concurrent setter's bits count
        // toward the next pass rather than being lost.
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
            // Computed whenever the item bit or full-rebind bit is set, even with a null item, in
            // which case the count text becomes "0".
            videoString = String.valueOf(videoItem);
        }

        // full rebind
        if ((dirtyFlags & 4L) != 0) {
            // Needed only on a full rebind; with flags 2 alone, 2 & 4 = 0 and the listeners
            // already in place are kept.
            this.playAllIcon.setOnClickListener(playAllClickListener);
            this.container.setOnClickListener(containerClickListener);
        }

        // Example: flags 6 after setItem on a fresh row redraws and, via bit 4, also attaches
        // listeners; flags 1 from setViewModel gives 1 & 6 = 0 and skips this block.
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
            // Assigns 4 instead of ORing it in; because mask 6 covers bit 4, item views are still
            // refreshed on the next pass.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(PlaylistPickerVM model) {
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 1 is the one setVariable maps to this setter.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setItem(PlaylistView item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Id 4 is the one setVariable maps to this setter.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false with no side effects; the two known ids are cast to their types
        // and forwarded.
        if (1 == variableId) {
            setViewModel((PlaylistPickerVM) variable);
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
