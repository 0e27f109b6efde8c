/*
 * Abstract base for a playlist picker row. It holds the play-all icon and the count and name texts
 * as final views, and keeps the view model and item as public variables. A concrete subclass
 * assigns those variables through the two abstract setters and reads them when it binds views and
 * handles taps.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM;

import app.playlist.model.PlaylistView;

public abstract class PlaylistPickerItemBinding extends ViewDataBinding {

    public static final int sFieldCount;

    public PlaylistPickerVM viewModel;

    public PlaylistView item;

    public final AppCompatImageView playAllIcon;

    public final MaterialTextView countText;

    public final MaterialTextView nameText;

    static {
        sFieldCount = 0;
    }

    public PlaylistPickerItemBinding(Object bindingComponent, View rootElement, int fields, AppCompatImageView playAllIcon, MaterialTextView countText, MaterialTextView nameText) {
        super(bindingComponent, rootElement, fields);
        this.playAllIcon = playAllIcon;
        this.countText = countText;
        this.nameText = nameText;
    }

    public abstract void setViewModel(PlaylistPickerVM viewModel);

    public abstract void setItem(PlaylistView item);
}
