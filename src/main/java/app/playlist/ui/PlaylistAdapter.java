package app.playlist.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.t_2;

import app.playlist.model.PlaylistView;
import app.ui.binding.PlaylistItemBinding;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.playlist.PlaylistVM;

import java.util.Objects;

/**
 * An {@link t_2} that can display a {@link PlaylistView}.
 */
public final class PlaylistAdapter extends t_2<PlaylistView, PlaylistAdapter.PlaylistViewHolder> {
  /**
   * A {@link RecyclerView.b0_2} that displays a single {@link PlaylistView} item.
   */
  final class PlaylistViewHolder extends RecyclerView.b0_2 {
    private final PlaylistItemBinding binding;

    PlaylistViewHolder(PlaylistItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /** {@link m_2.e_2} for {@link PlaylistView}. */
  private static final class PlaylistDiffCallback extends m_2.e_2<PlaylistView> {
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
    final PlaylistItemBinding binding = (PlaylistItemBinding) DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()), R.layout.fragment_playlists, parent, false, null);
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
