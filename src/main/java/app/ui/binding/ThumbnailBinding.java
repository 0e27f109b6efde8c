/*
 * Abstract binding for a thumbnail item. It keeps the NineSixteenImageView passed in by a subclass
 * and a PlayVideoEntity model field that subclasses assign through setModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brilaza.nextplayer.util.view.NineSixteenImageView;

import app.playlist.model.PlayVideoEntity;

public abstract class ThumbnailBinding extends ViewDataBinding {
    public static final int defaultIndex = (int) 0;

    public final NineSixteenImageView thumbnail;

    public PlayVideoEntity model;

    public ThumbnailBinding(Object bindingComponent, View root, int localFieldCount, NineSixteenImageView thumbnail) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
    }

    public abstract void setModel(PlayVideoEntity viewModel);
}
