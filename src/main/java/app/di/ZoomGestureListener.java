/*
 * Handles pinch gestures on an ExtendedPlayerView. When a pinch begins it cancels any pending
 * seekRunnable and clears touchEnabled; while scaling it snaps savedScale to one of two fixed
 * levels and applies it; when the pinch ends it reposts seekRunnable after 400 ms.
 */
package app.di;

import android.os.Handler;
import android.view.ScaleGestureDetector;

import com.brilaza.nextplayer.util.other.ExtendedPlayerView;

public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ExtendedPlayerView playerView;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        ScaleGestureDetector scaleGestureDetector;
        scaleGestureDetector = this.playerView.scaleDetector;
        // Nothing is scaled unless the view has its detector set.
        if (scaleGestureDetector == null) {
            return false;
        }
        // A factor of 1.0 or more picks 1.4 and anything below picks 1.0, so the zoom toggles
        // between two levels instead of following the pinch, e.g. 1.02 gives 1.4 and 0.97 gives
        // 1.0.
        this.playerView.savedScale = scaleGestureDetector.getScaleFactor() >= 1.0f ? 1.4f : 1.0f;
        // The result of restoreScale() is returned as the detector's consumed flag.
        return this.playerView.restoreScale();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // With no handler, no pending callback is cancelled.
        Handler handlerOf = ExtendedPlayerView.handlerOf(this.playerView);
        if (handlerOf != null) {
            handlerOf.removeCallbacks(this.playerView.seekRunnable);
        }
        this.playerView.touchEnabled = false;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Handler handlerOf = ExtendedPlayerView.handlerOf(this.playerView);
        if (handlerOf == null) {
            return;
        }
        // seekRunnable runs again 400 ms after the pinch ends; without a handler it is not
        // reposted.
        handlerOf.postDelayed(this.playerView.seekRunnable, 400L);
    }

    public ZoomGestureListener(ExtendedPlayerView extendedPlayerView) {
        this.playerView = extendedPlayerView;
    }
}
