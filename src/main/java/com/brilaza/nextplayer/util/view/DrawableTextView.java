/*
 * Checks, when a finger lifts, whether the touch fell inside the strip along an edge that holds a
 * compound drawable, and if so passes that drawable's index to the listener and consumes the
 * touch. Each strip runs from the view's edge across the padding and the drawable's size. Strips
 * overlap at the corners; left, then top, then right, then bottom is tested, and the first hit
 * wins.
 */
package com.brilaza.nextplayer.util.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.textview.MaterialTextView;

/**
 * A text view that reports taps on its compound drawables. The index passed on is the drawable's
 * index in getCompoundDrawables(): 0 left, 1 top, 2 right, 3 bottom.
 */
public class DrawableTextView extends MaterialTextView {

    public interface OnDrawableClickListener {
        void onDrawableClick(int i);
    }

    private OnDrawableClickListener drawableClickListener;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null listener turns drawable detection off, and every touch then goes to normal text view
     * handling.
     */
    public void setDrawableClickListener(OnDrawableClickListener listener) {
        this.drawableClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift ends a drawable tap; down and move events, and lifts away from a drawable,
        // keep the usual text view behaviour.
        if (drawableClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            int index = drawableAt((int) event.getX(), (int) event.getY());
            if (index >= 0) {
                drawableClickListener.onDrawableClick(index);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private int drawableAt(int x, int y) {
        Drawable[] drawables = getCompoundDrawables();
        int width = getWidth();
        int height = getHeight();
        // The left strip with padding 16 and a 24-px-wide drawable covers x from 0 up to 40;
        // Rect.contains leaves out the right and bottom edges, so x = 40 misses.
        Rect[] areas = {
                new Rect(0, 0, getPaddingLeft() + bound(drawables[0], true), height),
                new Rect(0, 0, width, getPaddingTop() + bound(drawables[1], false)),
                new Rect(width - getPaddingRight() - bound(drawables[2], true), 0, width, height),
                new Rect(0, height - getPaddingBottom() - bound(drawables[3], false), width, height)
        };
        for (int i = 0; i < drawables.length; i++) {
            // Edges without a drawable are skipped even though their strips cover the padding.
            if (drawables[i] != null && areas[i].contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    private static int bound(Drawable drawable, boolean horizontal) {
        if (drawable == null) {
            return 0;
        }
        // Left and right drawables add their width, top and bottom ones their height; a missing
        // drawable adds 0.
        return horizontal ? drawable.getBounds().width() : drawable.getBounds().height();
    }
}
