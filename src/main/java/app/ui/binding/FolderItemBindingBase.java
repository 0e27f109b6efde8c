/*
 * Abstract base for folder item bindings. It keeps the subtitle, title and check views handed in
 * by a subclass. It also holds the folder item, click listener and position variables, which
 * subclasses assign in their setters and read when binding text and handling clicks.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.dashboard.FolderListAdapter;
import video.VideoFolder;

public abstract class FolderItemBindingBase extends ViewDataBinding {
    public static final int defaultIndex = (int) 0;

    public VideoFolder item;

    public FolderListAdapter.FolderClickListener listener;

    /**
     * Kept boxed, and subclasses unbox it when a long click reaches the listener, so it must be
     * set before then.
     */
    public Integer position;

    public final MaterialTextView subtitleView;

    public final View checkView;

    public final MaterialTextView titleView;

    public FolderItemBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatImageView folderIcon, MaterialTextView subtitleView, MaterialTextView titleView, View checkView) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.checkView = checkView;
    }

    public abstract void setListener(FolderListAdapter.FolderClickListener viewModel);

    public abstract void setPosition(Integer viewModel);

    public abstract void setItem(VideoFolder viewModel);
}
