/*
 * Runs when the insert of selected videos into a playlist completes. It posts the success message
 * id as a new Event to the videos view model's selectionEvents, which VideosFragment shows as a
 * snackbar. The kind records whether the playlist was picked (0) or newly created (1).
 */
package app.ui.videos;


import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.video.VideosFragment;

import app.di.Event;

import app.logging.Preconditions;
import io.reactivex.rxjava3.functions.Action;

/**
 * Posts the same success message id for every kind.
 */
public final class PlaylistItemsAddedAction implements Action {

    public final VideosFragment fragment;
    public final int kind;

    @Override
    public final void run() {
        // A string resource id, boxed so that it can fill the Event.
        Integer msg = R.string.success_playlist_item_added;
        switch (kind) {
            case 0:
                VideosFragment targetFragment = fragment;
                Preconditions.checkParameterNotNull(targetFragment, "this$0");
                // A new Event per run, so each completion is delivered as its own event.
                targetFragment.getVideosViewModel().selectionEvents.setValue(new Event<>(msg));
                return;
            default:
                VideosFragment videosFragment = fragment;
                Preconditions.checkParameterNotNull(videosFragment, "this$0");
                videosFragment.getVideosViewModel().selectionEvents.setValue(new Event<>(msg));
        }
    }

    /**
     * Built in VideosFragment with the fragment and the kind of add that finished.
     */
    public PlaylistItemsAddedAction(VideosFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
