/*
 * Shows a diffed list of PlaylistItemEntity rows in a RecyclerView through data binding. Each row
 * created gets a DragTouchListener on its handle, which reports the holder to the listener. Each
 * row bound receives its item, its position and the shared PlayItemVM. ItemDiffCallback lets
 * submitList match rows by itemId and rebind only those whose contents differ.
 */
package app.playitem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.Preconditions;
import app.playlist.model.PlaylistItemEntity;
import app.ui.binding.FragmentPlaylistItemBinding;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.playlist.item.PlayItemVM;

public final class PlayItemAdapter extends ListAdapter {

    public final OnStartDragListener listener;

    public final PlayItemVM viewModel;

    public PlayItemAdapter(OnStartDragListener listener, PlayItemVM viewModel) {
        super(new ItemDiffCallback());
        Preconditions.checkParameterNotNull(listener, "listener");
        Preconditions.checkParameterNotNull(viewModel, "viewModel");
        this.listener = listener;
        this.viewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder holder2 = (ItemViewHolder) holder;
        Preconditions.checkParameterNotNull(holder2, "holder");
        // Position is bound along with the item so the row's bindings can pass it to the view
        // model.
        holder2.binding.setItem((PlaylistItemEntity) getItem(position));
        holder2.binding.setPosition(position);
        holder2.binding.setViewModel(this.viewModel);
        // Applies the bound values now rather than waiting for the next frame, so a recycled row
        // shows its new item at once.
        holder2.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Preconditions.checkParameterNotNull(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because RecyclerView adds the row view itself.
        FragmentPlaylistItemBinding inflate = DataBindingUtil.inflate(from, R.layout.fragment_playlist_item, viewGroup, false);
        Preconditions.checkNotNullWithMessage(inflate, "inflate(LayoutInflater.from(parent.context), parent, false)");
        ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
        // The listener is set once per holder at creation. It reads the holder rather than a
        // position, so it stays valid when the holder is rebound to other items.
        itemViewHolder.binding.dragHandle.setOnTouchListener(new DragTouchListener(this, itemViewHolder));
        return itemViewHolder;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final FragmentPlaylistItemBinding binding;

        public ItemViewHolder(FragmentPlaylistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class ItemDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            PlaylistItemEntity entity1 = (PlaylistItemEntity) oldItem;
            PlaylistItemEntity entity2 = (PlaylistItemEntity) newItem;
            // Rows are rebound whenever any field of the item changed.
            return entity1.equals(entity2);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            PlaylistItemEntity entity1 = (PlaylistItemEntity) oldItem;
            PlaylistItemEntity entity2 = (PlaylistItemEntity) newItem;
            // Rows match by itemId alone. For example, an old and a new entity that both have
            // itemId 7 but differ in another field count as the same row, and areContentsTheSame
            // then marks that row for rebinding.
            return entity1.itemId == entity2.itemId;
        }
    }
}
