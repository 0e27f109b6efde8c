/*
 * Shows played-video entities as thumbnail rows in a ListAdapter. onCreateViewHolder inflates
 * play_list_content into a ThumbnailBinding, which the holder keeps. onBindViewHolder sets the
 * entity as that binding's model and installs an ItemClickHandler built from the view model and
 * the holder. The view model is taken once at construction and shared by the handlers of all rows.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;

import app.di.PlayVideoDiffCallback;
import app.logging.Preconditions;
import app.playlist.model.PlayVideoEntity;
import app.ui.binding.ThumbnailBinding;

/**
 * Lists played videos; clicking a row asks the view model to launch the player with the whole
 * list.
 */
public final class PlayedVideosAdapter extends ListAdapter {
    public final DashboardVewModel viewModel;

    public static final class PlayedVideoViewHolder extends RecyclerView.ViewHolder {
        public final ThumbnailBinding binding;

        public PlayedVideoViewHolder(ThumbnailBinding thumbnailBinding) {
            super(thumbnailBinding.getRoot());
            this.binding = thumbnailBinding;
        }
    }

    public PlayedVideosAdapter(DashboardVewModel dashboardVewModel) {
        // submitList uses this callback to decide which rows to move, add or redraw.
        super(PlayVideoDiffCallback.callback);
        Preconditions.checkParameterNotNull(dashboardVewModel, "data");
        this.viewModel = dashboardVewModel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast is unchecked; onCreateViewHolder only ever returns PlayedVideoViewHolder, so it
        // holds.
        PlayedVideoViewHolder playListViewHolder = (PlayedVideoViewHolder) viewHolder;
        Preconditions.checkParameterNotNull(playListViewHolder, "holder");
        // getItem reads the list last submitted; a null entry fails the check below, before the
        // cast.
        Object item = getItem(position);
        Preconditions.checkNotNullWithMessage(item, "getItem(position)");
        PlayVideoEntity playVideoEntity = (PlayVideoEntity) item;
        DashboardVewModel dashboardVewModel = this.viewModel;
        Preconditions.checkParameterNotNull(playListViewHolder, "viewHolder");
        Preconditions.checkParameterNotNull(playVideoEntity, "videoEntity");
        Preconditions.checkParameterNotNull(dashboardVewModel, "data");
        ThumbnailBinding thumbnailBinding = playListViewHolder.binding;
        thumbnailBinding.setModel(playVideoEntity);
        // A new handler is set on every bind because recycled holders may show a different entry.
        thumbnailBinding.getRoot().setOnClickListener(new ItemClickHandler(dashboardVewModel, playListViewHolder));
        // Applies the new model now instead of on the next frame, so the row is measured with its
        // new content.
        thumbnailBinding.executePendingBindings();
    }

    @Override
    public PlayedVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions.checkParameterNotNull(viewGroup, "parent");
        Preconditions.checkParameterNotNull(viewGroup, "parent");
        Preconditions.checkParameterNotNull(viewGroup, "<this>");
        // Inflated without attaching; RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.play_list_content, viewGroup, false);
        // The check below turns a null binding into an error here, not at the first bind.
        ThumbnailBinding thumbnailBinding = DataBindingUtil.bind(inflate);
        Preconditions.checkNotNullWithMessage(thumbnailBinding, "bind(view)");
        return new PlayedVideoViewHolder(thumbnailBinding);
    }
}
