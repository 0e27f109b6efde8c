package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.dashboard.FolderListAdapter;
import video.VideoFolder;

/**
 * Base for a folder cell of the grid (item_folder_grid_mode): title, subtitle and the check
 * overlay. Its three variables are public fields, set through the abstract setters.
 */
public abstract class FolderGridItemBinding extends ViewDataBinding {

    public static final int sFieldCount;

    public VideoFolder item;

    public FolderListAdapter.FolderClickListener listener;

    /**
     * A boxed Integer, so it stays null until setPosition is called.
     */
    public Integer position;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final View checkView;

    static {
        sFieldCount = 0;
    }

    public FolderGridItemBinding(Object bindingComponent, View rootElement, int fields, AppCompatImageView icon, MaterialTextView titleText, MaterialTextView subtitleText, View checkView) {
        super(bindingComponent, rootElement, fields);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkView = checkView;
    }

    public abstract void setItem(VideoFolder item);

    public abstract void setListener(FolderListAdapter.FolderClickListener listener);

    public abstract void setPosition(Integer position);
}
