package app.playlist.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.playlist.model.PlaylistView;
import app.ui.binding.PlaylistItemBinding;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.playlist.PlaylistVM;

import java.util.Objects;

/**
 * A {@link ListAdapter} that can display a {@link PlaylistView}.
 */
public final class PlaylistAdapter extends ListAdapter<PlaylistView, PlaylistAdapter.PlaylistViewHolder> {
  /**
   * A {@link RecyclerView.ViewHolder} that displays a single {@link PlaylistView} item.
   */
  public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public final PlaylistItemBinding binding;

    PlaylistViewHolder(PlaylistItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /** {@link DiffUtil.ItemCallback} for {@link PlaylistView}. */
  private static final class PlaylistDiffCallback extends DiffUtil.ItemCallback<PlaylistView> {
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
  private final PlaylistVM viewModel;

  /**
   * Creates a PlaylistAdapter with the given parameters.
   *
   * @param VM        The view-model attached to the fragment.
   */
  public PlaylistAdapter(PlaylistVM VM) {
    // Rows are compared with PlaylistDiffCallback when a new list arrives.
    super(new PlaylistDiffCallback());
    this.viewModel = VM;
  }

  /** {@inheritDoc} */
  @Override
  public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each row inflates R.layout.fragment_playlists; the cast requires that layout to yield a
    // PlaylistItemBinding.
    final PlaylistItemBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.fragment_playlists, parent, false);
    return new PlaylistViewHolder(binding);
  }

  /** {@inheritDoc} */
  @Override
  public void onBindViewHolder(PlaylistViewHolder holder, int position) {
    // Bind the {@link PlaylistView} at the current position.
    holder.binding.setItem(getItem(position));
    // Every row shares the same view-model, so its bindings can call into it.
    holder.binding.setViewModel(viewModel);
    holder.binding.executePendingBindings();
  }
}
