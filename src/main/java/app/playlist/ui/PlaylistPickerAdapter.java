package app.playlist.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.playlist.model.PlaylistView;
import app.ui.binding.PlaylistPickerItemBinding;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM;

import java.util.Objects;

/**
 * A {@link ListAdapter} that can display a {@link PlaylistView}.
 */
public final class PlaylistPickerAdapter extends ListAdapter<PlaylistView, PlaylistPickerAdapter.PickerViewHolder> {
  /**
   * A {@link RecyclerView.ViewHolder} that displays a single {@link PlaylistView} item.
   */
  final class PickerViewHolder extends RecyclerView.ViewHolder {
    private final PlaylistPickerItemBinding binding;

    PickerViewHolder(PlaylistPickerItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /** {@link DiffUtil.ItemCallback} for {@link PlaylistView}. */
  private static final class PickerDiffCallback extends DiffUtil.ItemCallback<PlaylistView> {

    /**
     * Two items count as having the same contents when both the name and the item count match.
     */
    @Override
    public boolean areContentsTheSame(PlaylistView oldItem, PlaylistView newItem) {
      return Objects.equals(oldItem.playlistName, newItem.playlistName)
          && oldItem.totalItemsCount == newItem.totalItemsCount;
    }

    @Override
    public boolean areItemsTheSame(PlaylistView oldItem, PlaylistView newItem) {
      // Rows are matched by playlistId alone, so a renamed playlist keeps its row.
      return oldItem.playlistId == newItem.playlistId;
    }
  }

  /** The view-model to call the functionalities on. */
  private final PlaylistPickerVM viewModel;

  /**
   * Creates a PlaylistPickerAdapter with the given parameters.
   *
   * @param vm        The view-model attached to the fragment.
   */
  PlaylistPickerAdapter(PlaylistPickerVM vm) {
    // Rows are compared with PickerDiffCallback when a new list arrives.
    super(new PickerDiffCallback());
    this.viewModel = vm;
  }

  @NonNull
  @Override
  public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Each row inflates R.layout.fragment_playlists_picker; the cast requires that layout to yield
    // a PlaylistPickerItemBinding.
    final PlaylistPickerItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.fragment_playlists_picker, parent, false);
    return new PickerViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull PickerViewHolder holder, int position) {
    // Bind the {@link PlaylistView} at the current position.
    holder.binding.setItem(getItem(position));
    // Every row shares the same view-model, so its bindings can call into it.
    holder.binding.setViewModel(viewModel);
    holder.binding.executePendingBindings();
  }
}
