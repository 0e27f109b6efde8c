package tasks;

import com.brilaza.nextplayer.util.other.ExtendedPlayerView;

/**
 * Posted when a pinch ends: turns single-finger touch handling back on.
 */
public final class DelayedRunnable implements Runnable {
    private final ExtendedPlayerView playerView;

    public DelayedRunnable(ExtendedPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void run() {
        playerView.touchEnabled = true;
    }
}
