package player;

import video.Video;

/**
 * Compares queue items by videoId, and by play state when checking contents.
 */
public final class QueueDiffCallback extends androidx.recyclerview.widget.m_2.e_2 {

    @Override
    public boolean a(Object oldItem, Object newItem) {
        Video old = (Video) oldItem;
        Video video = (Video) newItem;
        // Contents match only when the id and the state are both equal.
        return p9.b_2.b(old.videoId, video.videoId) && old.state == video.state;
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        Video old = (Video) oldItem;
        Video video = (Video) newItem;
        return p9.b_2.b(old.videoId, video.videoId);
    }

    @Override
    public Object c(Object oldItem, Object newItem) {
        Video old = (Video) oldItem;
        Video video = (Video) newItem;
        // Payload 1 tells QueueAdapter.bindItem to refresh only the highlight, not the whole row.
        return old.state != video.state ? 1 : null;
    }
}
