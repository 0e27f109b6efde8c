/*
 * Two-case result type holding either loaded Video items or loaded PlayVideoEntity files. The
 * private constructor means only the two nested classes can extend it, so callers can branch on
 * them without a fallback case.
 */
package player;

import java.util.List;

import app.playlist.model.PlayVideoEntity;
import video.Video;

// Sealed class holding either the loaded videos or the loaded files
public abstract class UiState {

    private UiState() {
    }

    public static final class LoadedItems extends UiState {

        public final List<Video> items;

        public LoadedItems(List<Video> list) {
            super();
            items = list;
        }
    }

    public static final class LoadedFiles extends UiState {

        public final List<PlayVideoEntity> files;

        public LoadedFiles(List<PlayVideoEntity> list) {
            super();
            files = list;
        }
    }

}
