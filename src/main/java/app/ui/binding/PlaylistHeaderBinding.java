package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.dashboard.FolderListAdapter;
import video.VideoFolder;

/**
 * A header row with title, subtitle and divider. Its three variables are public fields, set
 * through the abstract setters.
 */
public abstract class PlaylistHeaderBinding extends ViewDataBinding {

    public static final int sFieldCount;

    public VideoFolder viewModel;

    public FolderListAdapter.FolderClickListener item;

    /**
     * A boxed Integer, so it stays null until setPosition is called.
     */
    public Integer position;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final View divider;

    static {
        sFieldCount = 0;
    }

    public PlaylistHeaderBinding(Object bindingComponent, View rootElement, int fields, AppCompatImageView icon, MaterialTextView titleText, MaterialTextView subtitleText, View divider) {
        super(bindingComponent, rootElement, fields);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setViewModel(VideoFolder viewModel);

    public abstract void setItem(FolderListAdapter.FolderClickListener item);

    public abstract void setPosition(Integer position);
}
