/*
 * Uses one Observer class for three LiveData streams of a VideosFragment, chosen by kind. Kind 0
 * receives a Boolean and starts selection mode. Kind 1 receives the list of videos for the
 * adapter. Any other kind receives a folder name and sets it as the shared title. The incoming
 * object is cast to the type of its kind, so registering an observer on the wrong stream throws
 * ClassCastException. The fragment's adapter field is required, and a null adapter throws
 * UninitializedPropertyAccessException.
 */
package app.ui.videos;

import android.view.ActionMode;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.logging.Preconditions;

import com.brilaza.nextplayer.ui.main.SharedViewModel;
import com.brilaza.nextplayer.ui.main.video.VideosFragment;

import java.util.List;
import java.util.Objects;

import video.Video;

public final class VideosObserver implements Observer<Object> {
    public final VideosFragment fragment;
    /**
     * Chosen at construction and fixed, so each instance serves exactly one stream.
     */
    public final int kind;

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                {
                    VideosFragment selectingFragment = fragment;
                    Boolean selectionMode = (Boolean) object;
                    Preconditions.checkParameterNotNull(selectingFragment, "this$0");
                    // The non-short-circuit & always evaluates both sides. A null Boolean fails
                    // when it is unboxed. Selection starts only if no action mode exists, so a
                    // repeated true does nothing, and false is ignored here.
                    if (selectionMode & selectingFragment.actionMode == null) {
                        selectingFragment.startSelectionMode();
                        // Reads the count again right after selection starts, so the title set
                        // below reflects the current selection.
                        selectingFragment.selectionCount = selectingFragment.getVideosViewModel().selectionCount();
                        ActionMode actionMode = selectingFragment.actionMode;
                        // The action mode may still be null after startSelectionMode, so each use
                        // checks it separately.
                        if (actionMode != null) {
                            actionMode.setTitle(selectingFragment.getActionModeTitle());
                        }
                        ActionMode currentActionMode = selectingFragment.actionMode;
                        if (currentActionMode != null) {
                            currentActionMode.invalidate();
                        }
                        RecyclerView.Adapter adapter = selectingFragment.adapter;
                        if (adapter == null) {
                            Preconditions.throwUninitialized("adapter");
                            throw null;
                        }
                        // Rebinds every row so each one picks up its selection highlight and check
                        // container.
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            case 1:
                VideosFragment videosFragment = fragment;
                List<Video> videos = (List<Video>) object;
                Preconditions.checkParameterNotNull(videosFragment, "this$0");
                ListAdapter listAdapter = videosFragment.adapter;
                if (listAdapter != null) {
                    // submitList diffs against the previous list. The following
                    // notifyDataSetChanged rebinds every visible row as well, whatever the diff
                    // finds.
                    listAdapter.submitList(videos);
                    RecyclerView.Adapter videoAdapter = videosFragment.adapter;
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        Preconditions.throwUninitialized("adapter");
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized("adapter");
                    throw null;
                }
                break;
            default:
                VideosFragment fragment = this.fragment;
                String folderName = (String) object;
                Preconditions.checkParameterNotNull(fragment, "this$0");
                SharedViewModel sharedViewModel = fragment.getSharedViewModel();
                // A null folder name throws NullPointerException with the message "it must not be
                // null".
                Preconditions.checkNotNullWithMessage(folderName, "it");
                Objects.requireNonNull(sharedViewModel);
                // The title is set on the view model shared with other screens, not on this
                // fragment.
                sharedViewModel.setTitle(folderName);
        }
    }

    public VideosObserver(VideosFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
