/*
 * Tells the videos ListAdapter how to diff two lists of Video items. Two videos count as the same
 * item when their videoId values match. Their contents match only when ten displayed fields all
 * match. Every comparison uses Preconditions.equalsSafe, so null fields compare equal to each
 * other.
 */
package app.ui.videos;

import androidx.recyclerview.widget.DiffUtil;

import app.logging.Preconditions;

import video.Video;

public final class VideoDiffCallbacks {

    public static final DiffUtil.ItemCallback CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Any non-Video item throws ClassCastException here.
            Video video1 = (Video) oldItem;
            Video video2 = (Video) newItem;
            // Two videos whose ids are both null also count as the same item.
            return Preconditions.equalsSafe(video1.videoId, video2.videoId);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Video video1 = (Video) oldItem;
            Video video2 = (Video) newItem;
            // The non-short-circuit & evaluates all ten comparisons. The result is true only if
            // every one matches. For example, a video whose progress alone changed is the same
            // item with changed contents, so its row is rebound in place.
            boolean equals = Preconditions.equalsSafe(video1.displayName, video2.displayName)
                    & Preconditions.equalsSafe(video1.fullName, video2.fullName)
                    & Preconditions.equalsSafe(video1.progress, video2.progress)
                    & Preconditions.equalsSafe(video1.dateAdded, video2.dateAdded)
                    & Preconditions.equalsSafe(video1.dateModified, video2.dateModified);
            return equals & Preconditions.equalsSafe(video1.duration, video2.duration)
                    & Preconditions.equalsSafe(video1.mimeType, video2.mimeType)
                    & Preconditions.equalsSafe(video1.height, video2.height)
                    & Preconditions.equalsSafe(video1.width, video2.width)
                    & Preconditions.equalsSafe(video1.address, video2.address);
        }
    };
}
