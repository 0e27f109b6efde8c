package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.ui.playlist.PlaylistVM;

import app.playlist.model.PlaylistView;

/**
 * Base for a playlist row: play-all icon, item count and name, with the playlist shown and the
 * view model its clicks go to.
 */
public abstract class PlaylistItemBinding extends ViewDataBinding {
    public final AppCompatImageView playAllIcon;
    public final MaterialTextView countText;
    public final MaterialTextView nameText;
    public PlaylistVM viewModel;
    public PlaylistView item;

    protected PlaylistItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView playAllIcon, MaterialTextView countText, MaterialTextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.playAllIcon = playAllIcon;
        this.countText = countText;
        this.nameText = nameText;
    }

    public abstract void setViewModel(PlaylistVM viewModel);

    public abstract void setItem(PlaylistView item);
}
