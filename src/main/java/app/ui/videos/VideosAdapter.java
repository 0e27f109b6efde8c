/*
 * Shows Video items in a RecyclerView through ListAdapter, which uses VideoDiffCallbacks to work
 * out changes between submitted lists. onCreateViewHolder chooses the grid or list layout from
 * settings, and settings must be assigned before the first row is created or it throws.
 * onBindViewHolder handles both binding types the same way. It gives the binding the fragment as
 * listener along with the row's position and video. When a view model is set, it also marks the
 * row as activated and shows its check container if that position is selected. Both settings and
 * viewModel are public mutable fields that the caller assigns.
 */
package app.ui.videos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.logging.Preconditions;
import config.AppSettings;
import app.ui.binding.MediaCardBinding;
import app.ui.binding.MediaRowBinding;
import util.CollectionsHelper;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.video.VideosFragment;
import com.brilaza.nextplayer.ui.main.video.VideosViewModel;

import video.Video;

public final class VideosAdapter extends ListAdapter {

    /**
     * The fragment passed in is stored as the listener, so VideosFragment must implement
     * Callbacks.
     */
    public final Callbacks callbacks;
    /**
     * Must be set before the RecyclerView asks for its first view holder.
     */
    public AppSettings settings;
    /**
     * May stay null. Rows are then bound without any selection state.
     */
    public VideosViewModel viewModel;

    public VideosAdapter(VideosFragment videosFragment) {
        super(VideoDiffCallbacks.CALLBACK);

        this.callbacks = videosFragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        // The cast comes first, so a holder of another type fails with ClassCastException before
        // this null check runs.
        Preconditions.checkParameterNotNull(holder, "holderVideos");

        ViewDataBinding binding = holder.binding;
        // Both branches are identical except for the binding type. A binding that is neither type
        // gets no data.
        if (binding instanceof MediaRowBinding) {
            MediaRowBinding videoRowBinding = (MediaRowBinding) binding;
            Video video = (Video) getItem(position);
            Preconditions.checkNotNullWithMessage(video, "getItem(position)");
            Callbacks callbacks = this.callbacks;
            VideosViewModel videosViewModel = this.viewModel;
            Preconditions.checkParameterNotNull(videoRowBinding, "binding");
            Preconditions.checkParameterNotNull(video, "video");
            videoRowBinding.setListener(callbacks);
            videoRowBinding.setPosition(position);
            videoRowBinding.setItem(video);
            if (videosViewModel != null) {
                // Looked up by adapter position, and defaults to false for positions that are not
                // in the selection map.
                boolean selected = videosViewModel.selectedItems.get(position, false);
                videoRowBinding.getRoot().setActivated(selected);
                View foregroundCheckContainer = videoRowBinding.checkContainer;
                Preconditions.checkNotNullWithMessage(foregroundCheckContainer, "binding.foregroundCheckContainer");
                // The check container is visible only when the row is selected, so a recycled row
                // stops showing a stale check.
                CollectionsHelper.setVisible(foregroundCheckContainer, selected);
            }
            // Applies the bindings immediately, so a recycled view does not briefly show the
            // previous item's data.
            videoRowBinding.executePendingBindings();

        } else if (binding instanceof MediaCardBinding) {
            MediaCardBinding videoCardBinding = (MediaCardBinding) binding;
            Video video = (Video) getItem(position);
            Preconditions.checkNotNullWithMessage(video, "getItem(position)");
            Callbacks callbacks = this.callbacks;
            VideosViewModel videosViewModel = this.viewModel;
            Preconditions.checkParameterNotNull(videoCardBinding, "binding");
            Preconditions.checkParameterNotNull(video, "video");
            videoCardBinding.setListener(callbacks);
            videoCardBinding.setPosition(position);
            videoCardBinding.setItem(video);
            if (videosViewModel != null) {
                boolean selected = videosViewModel.selectedItems.get(position, false);
                videoCardBinding.getRoot().setActivated(selected);
                View foregroundCheckContainer = videoCardBinding.checkContainer;
                Preconditions.checkNotNullWithMessage(foregroundCheckContainer, "binding.foregroundCheckContainer");
                CollectionsHelper.setVisible(foregroundCheckContainer, selected);
            }
            videoCardBinding.executePendingBindings();

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder videoViewHolder;
        Preconditions.checkParameterNotNull(parent, "parent");
        AppSettings appSettings = this.settings;
        if (appSettings != null) {
            // Grid or list mode is read when a holder is created. Holders that already exist keep
            // their layout until they are created again.
            if (appSettings.isGridMode()) {
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                // Grid mode inflates into MediaRowBinding and list mode into MediaCardBinding.
                // attachToParent is false because RecyclerView attaches rows itself.
                MediaRowBinding inflate = DataBindingUtil.inflate(from, R.layout.item_video_grid_mode, parent, false);
                Preconditions.checkNotNullWithMessage(inflate, "inflate(LayoutInflater.from(parent.context), parent, false)");
                videoViewHolder = new VideoViewHolder(inflate);
            } else {
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                MediaCardBinding inflate = DataBindingUtil.inflate(from, R.layout.item_video_list_mode, parent, false);
                Preconditions.checkNotNullWithMessage(inflate, "inflate(LayoutInflater.from(parent.context), parent, false)");
                videoViewHolder = new VideoViewHolder(inflate);
            }
            return videoViewHolder;
        }
        // Reached only when settings is null. It always throws
        // UninitializedPropertyAccessException, and the throw null below is never executed.
        Preconditions.throwUninitialized("settings");
        throw null;
    }

    /**
     * Receives the position that was stored in the row's binding. onItemLongClick returns whether
     * the long press was handled.
     */
    public interface Callbacks {
        boolean onItemLongClick(int index);

        void onItemClick(int index);
    }
}
