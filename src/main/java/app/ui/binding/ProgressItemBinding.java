/*
 * Binds a video entry's thumbnail and a progress bar showing how far it has been played. setModel
 * and invalidateAll mark dirty bits and request a rebind. executeBindings then parses the model's
 * progress and duration strings as integers and applies them as the bar's progress and maximum,
 * and loads the thumbnail from the model's address. No id map is passed, so the root, thumbnail
 * and progress bar fill slots 0 to 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.logging.Preconditions;
import app.playlist.model.PlayVideoEntity;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;
import util.ImageBinder;

public class ProgressItemBinding extends ThumbnailBinding {

    /**
     * Bit 1 marks a model change and bit 2 a full invalidate; the constructor's invalidateAll
     * replaces the starting -1 with 2.
     */
    public long dirtyFlags = -1L;
    public final ProgressBar progressBar;

    public ProgressItemBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private ProgressItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root, 0, (NineSixteenImageView) views[1]);
        ((FrameLayout) views[0]).setTag((Object) null);
        this.progressBar = (ProgressBar) views[2];
        this.progressBar.setTag((Object) null);
        this.thumbnail.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int progressInt = 0;
        String progressString = null;
        // Taking and clearing the bits under the lock keeps a concurrent setModel from being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PlayVideoEntity model = this.model;
        int durationInt = 0;
        String address = null;
        String durationString = null;

        // Mask 3 covers both bits, so either a new model or a full invalidate recomputes the
        // values.
        if ((dirtyFlags & 3L) != 0L) {
            if (model != null) {
                address = model.address;
                progressString = model.progress;
                durationString = model.duration;
            }
            // If model is null, both strings are still null when they reach these checks.
            // Integer.parseInt throws NumberFormatException for text that is not a whole number,
            // so both fields must hold plain integers.
            Preconditions.checkParameterNotNull(progressString, "string");
            progressInt = Integer.parseInt(progressString);
            Preconditions.checkParameterNotNull(durationString, "string");
            durationInt = Integer.parseInt(durationString);
        }
        // Example: progress "30" and duration "120" set max to 120 before progress to 30, so the
        // bar shows a quarter filled. Setting max first keeps progress from being clamped to an
        // older, smaller maximum.
        if ((dirtyFlags & 3L) != 0L) {
            this.progressBar.setMax(durationInt);
            this.progressBar.setProgress(progressInt);
            ImageBinder.loadImage(this.thumbnail, address, null);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setModel(PlayVideoEntity model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 8 matches the id setVariable accepts for the model.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 8 is accepted; every other id returns false.
        if (8 == variableId) {
            setModel((PlayVideoEntity) variable);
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
