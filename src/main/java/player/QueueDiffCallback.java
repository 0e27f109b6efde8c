/*
 * Tells the list adapter how to compare queue entries, all treated as Video. Entries are the same
 * item when their video ids match and have the same contents when their state matches too. A state
 * change yields the payload 1, so the adapter can refresh just the row's highlight instead of
 * rebinding it.
 */
package player;

import androidx.recyclerview.widget.DiffUtil;

import video.Video;
import kotlin.jvm.internal.Intrinsics;

public final class QueueDiffCallback extends DiffUtil.ItemCallback<Object> {

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Video old = (Video) oldItem;
        Video video = (Video) newItem;
        return Intrinsics.areEqual(old.videoId, video.videoId) && old.state == video.state;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Video old = (Video) oldItem;
        Video video = (Video) newItem;
        return Intrinsics.areEqual(old.videoId, video.videoId);
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        Video old = (Video) oldItem;
        Video video = (Video) newItem;
        return old.state != video.state ? 1 : null;
    }
}
