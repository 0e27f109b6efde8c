/*
 * Abstract binding for a video card. It holds the check container, the NineSixteenImageView
 * thumbnail and the title and subtitle views supplied by a subclass. It also holds the
 * VideosAdapter callbacks, the position and the Video item, which the subclass stores in its
 * setters and uses to fill those views and answer clicks.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;

import app.ui.videos.VideosAdapter;
import video.Video;

public abstract class MediaCardBinding extends ViewDataBinding {
    public static final int defaultIndex = (int) 0;

    public final View checkContainer;

    public final NineSixteenImageView thumbnail;

    public final MaterialTextView subtitleView;

    public final MaterialTextView titleView;

    public VideosAdapter.Callbacks listener;

    /**
     * Kept boxed; subclasses unbox it when a click reaches the listener.
     */
    public Integer position;

    public Video item;

    public MediaCardBinding(Object bindingComponent, View root, int localFieldCount, View checkContainer, NineSixteenImageView thumbnail, MaterialTextView subtitleView, MaterialTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.checkContainer = checkContainer;
        this.thumbnail = thumbnail;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setListener(VideosAdapter.Callbacks viewModel);

    public abstract void setPosition(Integer viewModel);

    public abstract void setItem(Video viewModel);
}
