/*
 * Supplies the DiffUtil callback that folder ListAdapters use to compare VideoFolder entries:
 * identity by address, contents by name, video count and videos.
 */
package app.dashboard;

import androidx.recyclerview.widget.DiffUtil;

import app.logging.Preconditions;
import video.VideoFolder;

public final class FolderDiffCallbacks {
    public static final FolderItemCallback callback = new FolderItemCallback();

    public static final class FolderItemCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            VideoFolder oldFolder = (VideoFolder) obj;
            VideoFolder newFolder = (VideoFolder) obj2;
            // The non-short-circuit & evaluates every comparison; contents match only when all
            // three are equal.
            boolean same = Preconditions.equalsSafe(oldFolder.name, newFolder.name) & oldFolder.getVideoCount() == newFolder.getVideoCount();
            return Preconditions.equalsSafe(oldFolder.videos, newFolder.videos) & same;
        }

        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            VideoFolder oldFolder = (VideoFolder) obj;
            VideoFolder newFolder = (VideoFolder) obj2;
            // Two folders count as one item when their address values are equal, even if their
            // other fields changed.
            return Preconditions.equalsSafe(oldFolder.address, newFolder.address);
        }
    }
}
