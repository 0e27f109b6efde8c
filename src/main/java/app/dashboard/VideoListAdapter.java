/*
 * Lists Video items in a RecyclerView, diffed with VideoDiffCallbacks.CALLBACK. Each holder wraps
 * a DashboardItemBinding inflated from download_list_content, and binding passes the video, its
 * position and the shared view model to that layout.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;

import app.logging.Preconditions;
import app.ui.binding.DashboardItemBinding;
import app.ui.videos.VideoDiffCallbacks;
import video.Video;

public final class VideoListAdapter extends ListAdapter {
    /**
     * The same instance is handed to every bound row, so the layout's expressions all work through
     * one view model.
     */
    public final DashboardVewModel viewModel;

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once in the constructor and reused each time the holder is rebound.
         */
        public DashboardItemBinding binding;

        public VideoViewHolder(DashboardItemBinding dashboardItemBinding) {
            super(dashboardItemBinding.getRoot());
            this.binding = dashboardItemBinding;
        }
    }

    public VideoListAdapter(DashboardVewModel dashboardVewModel) {
        super(VideoDiffCallbacks.CALLBACK);
        Preconditions.checkParameterNotNull(dashboardVewModel, "data");
        this.viewModel = dashboardVewModel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        Preconditions.checkParameterNotNull(videoViewHolder, "holder");
        // getItem reads from the list last submitted to the adapter, at the position the
        // RecyclerView asks for.
        Object item = getItem(position);
        Preconditions.checkNotNullWithMessage(item, "getItem(position)");
        Video video = (Video) item;
        DashboardVewModel dashboardVewModel = this.viewModel;
        Preconditions.checkParameterNotNull(videoViewHolder, "viewHolder");
        Preconditions.checkParameterNotNull(video, "video");
        Preconditions.checkParameterNotNull(dashboardVewModel, "data");
        DashboardItemBinding dashboardItemBinding = videoViewHolder.binding;
        // The item, position and view model are all set before executePendingBindings() is called.
        dashboardItemBinding.setItem(video);
        dashboardItemBinding.setPosition(position);
        dashboardItemBinding.setViewModel(dashboardVewModel);
        // Applies the bindings now, so a recycled row shows the new video in the same frame.
        dashboardItemBinding.executePendingBindings();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions.checkParameterNotNull(viewGroup, "parent");
        Preconditions.checkParameterNotNull(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Inflated with the parent for its layout parameters but not attached, because
        // RecyclerView attaches holder views itself.
        DashboardItemBinding dashboardItemBinding = DataBindingUtil.inflate(from, R.layout.download_list_content, viewGroup, false);
        Preconditions.checkNotNullWithMessage(dashboardItemBinding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new VideoViewHolder(dashboardItemBinding);
    }
}
