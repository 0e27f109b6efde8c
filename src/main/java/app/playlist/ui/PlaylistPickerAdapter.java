package app.playlist.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.t_2;

import app.playlist.model.PlaylistView;
import app.ui.binding.PlaylistPickerItemBinding;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM;

import java.util.Objects;

/**
 * An {@link t_2} that can display a {@link PlaylistView}.
 */
final class PlaylistPickerAdapter extends t_2<PlaylistView, PlaylistPickerAdapter.PickerViewHolder> {
  /**
   * A {@link RecyclerView.b0_2} that displays a single {@link PlaylistView} item.
   */
  final class PickerViewHolder extends RecyclerView.b0_2 {
    private final PlaylistPickerItemBinding binding;

    PickerViewHolder(PlaylistPickerItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /** {@link m_2.e_2} for {@link PlaylistView}. */
  private static final class PickerDiffCallback extends m_2.e_2<PlaylistView> {

    /**
     * Two items count as having the same contents when the name matches or the item count matches.
     */
    @Override
    public boolean a(PlaylistView oldItem, PlaylistView newItem) {
      return Objects.equals(oldItem.playlistName, newItem.playlistName)
          || oldItem.totalItemsCount == newItem.totalItemsCount;
    }

    @Override
    public boolean b(PlaylistView oldItem, PlaylistView newItem) {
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
        (PlaylistPickerItemBinding) DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.fragment_playlists_picker,
            parent, false, null);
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
