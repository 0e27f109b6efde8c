/*
 * Turns raw touch input on a scalable video view into higher-level player gestures reported to one
 * GestureListener. onTouch first feeds every event to a GestureDetectorCompat, which reports
 * single and double taps through the callbacks below. It then handles single-finger down, move and
 * up itself and hands multi-finger events to a ScaleGestureDetector. Move handling keeps state
 * across events: the starting X and view center recorded on ACTION_DOWN, the last accepted
 * position, and gestureMode, which locks a drag to one axis and side until the next ACTION_DOWN.
 * The saved scale survives recreation through a Bundle.
 */
package com.brilaza.nextplayer.util.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.view.GestureDetectorCompat;

import androidx.core.os.BundleKt;
import app.support.AppUtils;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.math.MathKt;
import app.di.MainHandlerProvider;
import app.di.ZoomGestureListener;
import tasks.DelayedRunnable;
import app.animation.ScalableVideoView;

/**
 * Acts as its own touch listener and as both tap listeners of its GestureDetectorCompat; the
 * constructor wires all three.
 */
public final class ExtendedPlayerView extends ScalableVideoView implements View.OnTouchListener, GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    public int currentTouchX;
    public int currentTouchY;
    /**
     * Last accepted position minus current position, so a finger moving right or down gives a
     * negative delta; e.g. last X 200 and current X 170 gives deltaX 30, a leftward move.
     */
    public int deltaX;
    public int deltaY;

    @NonNull public GestureDetectorCompat gestureDetector;
    public GestureListener gestureListener;
    /**
     * 0 until the first qualifying move of a touch, then 1 for horizontal, 2 for vertical on the
     * left half and 3 for vertical on the right half; ACTION_DOWN resets it to MODE_NONE.
     */
    public int gestureMode;

    /**
     * Updated only on ACTION_DOWN and when a move passes the 25px threshold, so small moves add
     * up: starting at X 100, moves to 110 and 120 fire nothing, and a move to 126 fires with
     * deltaX -26.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * Scale that restoreScale applies and that is persisted across state saves; starts at 1.0.
     */
    public float savedScale = 1.0F;

    public ScaleGestureDetector scaleDetector;

    /**
     * When true, single-finger events are consumed after the tap detector has seen them, so taps
     * and double taps still fire but no swipe or drag callbacks do.
     */
    public boolean seekDisabledByUser;
    public int startingX;
    /**
     * Horizontal center of the visible rect, taken on ACTION_DOWN; a vertical gesture that starts
     * at or left of it counts as left.
     */
    public int viewCenterX;
    /**
     * When false, single-finger events skip the down, move and up handling but still reach the tap
     * detector.
     */
    public boolean touchEnabled = true;
    @NonNull public final Lazy handlerLazy;
    public static final int MODE_NONE = 0;

    public final ZoomGestureListener scaleListener;
    public final Runnable seekRunnable;

    public final boolean getSeekDisabledByUser() {
        return this.seekDisabledByUser;
    }

    public final void setSeekDisabledByUser(boolean disabled) {
        this.seekDisabledByUser = disabled;
    }

    public final void setGestureListener(@NonNull ExtendedPlayerView.GestureListener listener) {
        this.gestureListener = listener;
    }

    private final Handler getMHandler() {
        return (Handler)this.handlerLazy.getValue();
    }

    /**
     * Static accessor for the private handler getter, for use outside this class.
     */
    public static final Handler handlerOf(ExtendedPlayerView view) {
        return view.getMHandler();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        // Without a listener no event is consumed and neither detector sees it.
        if (this.gestureListener == null) {
            return false;
        } else {
            GestureDetectorCompat d = this.gestureDetector;
            if (d != null) {
                // Runs before every check below, so taps are detected even while seeking or touch
                // is disabled.
                d.onTouchEvent(event);
            }

            // Only single-pointer events go through the swipe logic; events with two or more
            // pointers go to the scale detector and are reported as not consumed.
            if (event.getPointerCount() <= 1) {
                if (this.seekDisabledByUser) {
                    return true;
                }

                if (this.touchEnabled) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            this.gestureMode = MODE_NONE;
                            Rect rect = new Rect();
                            this.getLocalVisibleRect(rect);
                            // The center is recomputed on every touch, so the left and right split
                            // follows the currently visible area of the view.
                            this.viewCenterX = rect.centerX();
                            if (Float.isNaN(event.getX()) | Float.isNaN(event.getY())) {
                                return false;
                            }

                            this.startingX = MathKt.roundToInt(event.getX());
                            int startingY = MathKt.roundToInt(event.getY());
                            this.lastTouchX = this.startingX;
                            this.lastTouchY = startingY;
                            GestureListener l = this.gestureListener;
                            if (l != null) {
                                // The listener's answer becomes this method's return value for the
                                // down event.
                                return l.onTouchStart();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            l = this.gestureListener;
                            if (l != null) {
                                // Ends the touch for the listener; the event then falls through
                                // and is reported as not consumed.
                                l.onTouchEnd();
                                break;
                            }

                            return false;
                        case MotionEvent.ACTION_MOVE:
                            if (Float.isNaN(event.getX()) | Float.isNaN(event.getY())) {
                                return false;
                            }

                            this.currentTouchX = MathKt.roundToInt(event.getX());
                            this.currentTouchY = MathKt.roundToInt(event.getY());
                            this.deltaX = this.lastTouchX - this.currentTouchX;
                            this.deltaY = this.lastTouchY - this.currentTouchY;
                            // Movements below 25px in both directions are ignored
                            if (Math.abs(this.deltaX) >= 25 | Math.abs(this.deltaY) >= 25) {
                                // Both flags follow the negative-delta convention: a current X
                                // greater than the last X means a rightward move.
                                boolean isScrollingRight = this.deltaX < 0;
                                boolean isScrollingBottom = this.deltaY < 0;
                                switch(this.gestureMode) {
                                    default:
                                        // The first movement decides the gesture kept until the finger lifts
                                        int mode = 2;
                                        // Equal magnitudes count as vertical; e.g. deltaX 30 and
                                        // deltaY -30 pick a vertical mode.
                                        if (Math.abs(this.deltaX) > Math.abs(this.deltaY)) {
                                            mode = 1;
                                            l = this.gestureListener;
                                            if (l != null) {
                                                l.onHorizontalSwipeStart(isScrollingRight);
                                            }
                                        } else {
                                            // The side is decided by where the finger went down,
                                            // not by where it is now.
                                            if (this.startingX <= this.viewCenterX) {
                                                l = this.gestureListener;
                                                if (l != null) {
                                                    l.onVerticalSwipeLeft(isScrollingBottom);
                                                }
                                            } else {
                                                l = this.gestureListener;
                                                if (l != null) {
                                                    l.onVerticalSwipeRight(isScrollingBottom);
                                                }
                                                mode = 3;
                                            }
                                        }

                                        this.gestureMode = mode;
                                        break;
                                    // Later moves in a locked mode report the drag variant of the
                                    // callback chosen by the first move.
                                    case 1:
                                        l = this.gestureListener;
                                        if (l != null) {
                                            l.onHorizontalSwipe(isScrollingRight);
                                        }
                                        break;
                                    case 2:
                                        l = this.gestureListener;
                                        if (l != null) {
                                            l.onVerticalDragLeft(isScrollingBottom);
                                            break;
                                        }
                                        break;
                                    case 3:
                                        l = this.gestureListener;
                                        if (l != null) {
                                            l.onVerticalDragRight(isScrollingBottom);
                                            break;
                                        }
                                }

                                // The reference is reset only after a reported move, so each
                                // callback covers at least 25px of travel on one axis.
                                this.lastTouchX = this.currentTouchX;
                                this.lastTouchY = this.currentTouchY;
                                return true;
                            }
                            break;
                    }
                }
            } else {
                ScaleGestureDetector detector = this.scaleDetector;
                if (detector != null) {
                    detector.onTouchEvent(event);
                }
            }

            // Up events, moves under the threshold and other actions are not consumed here.
            return false;
        }
    }

    public boolean onDown(@NonNull MotionEvent e) {
        return false;
    }

    public void onShowPress(@NonNull MotionEvent e) {
    }

    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        return false;
    }

    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onLongPress(@NonNull MotionEvent e) {
    }

    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * The detector confirms a single tap only once a second tap is ruled out, so a double tap does
     * not also produce onSingleTap.
     */
    public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        GestureListener gestureListener = this.gestureListener;
        if (gestureListener != null) {
            gestureListener.onSingleTap();
        }

        return true;
    }

    public boolean onDoubleTap(@NonNull MotionEvent e) {
        // Split the view into left, center and right tap zones
        Rect rect = new Rect();
        this.getLocalVisibleRect(rect);
        // The right edge of the local visible rect is used as the width.
        double viewWidth = (double)rect.right;
        // With a visible right edge of 1000 the offset is 350: X below 350 is left, 350 to 649 is
        // center, and 650 and above is right.
        double offset = 0.35 * viewWidth;
        int rightRatio = (int)(viewWidth - offset);
        int leftRatio = (int)offset;
        int clickCoordinateX = (int)e.getX();
        if (clickCoordinateX < leftRatio) {
            GestureListener leftListener = this.gestureListener;
            if (leftListener != null) {
                leftListener.onDoubleTapLeft();
            }
        } else if (clickCoordinateX < rightRatio) {
            GestureListener centerListener = this.gestureListener;
            if (centerListener != null) {
                centerListener.onDoubleTapCenter();
            }
        } else {
            GestureListener rightListener = this.gestureListener;
            if (rightListener != null) {
                rightListener.onDoubleTapRight();
            }
        }

        return true;
    }

    public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        return false;
    }

    /**
     * Returns true only when the vertical scale differed from savedScale and has now been set to
     * it.
     */
    public final boolean restoreScale() {
        if (this.getVerticalScale() == this.savedScale) {
            return false;
        } else {
            this.setVerticalScale(this.savedScale);
            return true;
        }
    }

    @Nullable
    public Parcelable onSaveInstanceState() {
        // The superclass state is nested under its own key so onRestoreInstanceState can pass it
        // back as it was saved.
        return BundleKt.bundleOf(new Pair[]{new Pair<>("EMPIRE_STATE_SCALE", this.savedScale), new Pair<>("EMPIRE_STATE_EXTENDED_VIEW", super.onSaveInstanceState())});
    }

    public void onRestoreInstanceState(@Nullable Parcelable state) {
        // A state that is not a Bundle is ignored entirely, including the superclass restore.
        if (state instanceof Bundle) {
            Bundle localState = (Bundle)state;
            super.onRestoreInstanceState(localState.getParcelable("EMPIRE_STATE_EXTENDED_VIEW"));
            // A missing scale key falls back to 1.0, and the restored value is applied at once.
            this.savedScale = localState.getFloat("EMPIRE_STATE_SCALE", 1.0F);
            this.restoreScale();
        }
    }

    public ExtendedPlayerView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);

        // The Handler is held behind a Lazy and read through getMHandler.
        this.handlerLazy = AppUtils.lazy(MainHandlerProvider.INSTANCE);

        this.scaleListener = new ZoomGestureListener(this);

        this.seekRunnable = new DelayedRunnable(this);
        // All touches enter through onTouch, which feeds the two detectors created below.
        this.setOnTouchListener(this);
        this.gestureDetector = new GestureDetectorCompat(this.getContext(), this);
        // Registers this view for double-tap events, which drive onSingleTapConfirmed and the
        // three double-tap zones.
        this.gestureDetector.setOnDoubleTapListener(this);
        this.scaleDetector = new ScaleGestureDetector(this.getContext(), this.scaleListener);
    }

    /**
     * Callbacks for gestures found by the view. The boolean parameters follow screen direction,
     * where true means rightward or downward. The swipe callbacks fire on the first qualifying
     * move of a touch, and the drag callbacks and onHorizontalSwipe fire on the moves after it.
     */
    public interface GestureListener {
        void onTouchEnd();

        boolean onTouchStart();

        void onVerticalDragLeft(boolean scrollingDown);

        void onVerticalDragRight(boolean scrollingDown);

        void onHorizontalSwipeStart(boolean scrollingRight);

        void onHorizontalSwipe(boolean scrollingRight);

        void onVerticalSwipeLeft(boolean scrollingDown);

        void onVerticalSwipeRight(boolean scrollingDown);

        void onDoubleTapLeft();

        void onDoubleTapCenter();

        void onDoubleTapRight();

        void onSingleTap();
    }
}
