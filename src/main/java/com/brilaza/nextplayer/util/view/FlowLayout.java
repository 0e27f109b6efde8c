/*
 * Lays out visible children left to right in rows, starting a new row whenever the next child
 * would cross the right padding. onMeasure measures each child and runs the placement walk to find
 * the total height, and onLayout repeats the same walk to position the children. The two loops
 * must keep identical wrapping rules, or the rows laid out will not match the measured height.
 * Gone children take no space and add no spacing.
 */
package com.brilaza.nextplayer.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brilaza.nextplayer.R;

public class FlowLayout extends ViewGroup {
    public int horizontalSpacing;
    public int verticalSpacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing comes from the FlowLayout styleable entries at indexes 0 and 3, defaulting to 0
        // pixels; the array is recycled even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        try {
            this.horizontalSpacing = a.getDimensionPixelSize(0, 0);
            this.verticalSpacing = a.getDimensionPixelSize(3, 0);
        } finally {
            a.recycle();
        }

    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int measuredWidth = r - l;
        int rowHeight = 0;
        int i = 0;

        for(; i < getChildCount(); ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int childRight = x + width;
                int availableWidth = measuredWidth - this.getPaddingRight();
                // Wrap to the next row when the child does not fit and the row already holds one.
                // The gap below the finished row uses that row's height.
                if (childRight > availableWidth && x > this.getPaddingLeft()) {
                    x = this.getPaddingLeft();
                    y = y + rowHeight + this.verticalSpacing;
                    rowHeight = height;
                }
                rowHeight = Math.max(height, rowHeight);

                // Example: width 300, no padding, spacing 10 and children 120 wide: the first goes
                // at x 0, the second at 130 (right edge 250 fits), and the third would end at 380,
                // so it wraps to x 0 on the next row. A child wider than the whole row still gets
                // a row of its own and overflows.
                child.layout(x, y, x + width, y + height);
                x = x + width + this.horizontalSpacing;
            }
        }

    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();
        // resolveSize gives the spec size for EXACTLY, the smaller of 100 and the spec size for
        // AT_MOST, and 100 when unspecified; the result is the wrap width.
        int maxWidth = resolveSize(100, widthMeasureSpec);
        int rowHeight = 0;
        int i = 0;

        for(; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Children get the parent's own specs, with no padding subtracted.
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width),
                        getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int childRight = x + width;
                int availableWidth = maxWidth - this.getPaddingRight();
                if (childRight > availableWidth && x > this.getPaddingLeft()) {
                    x = this.getPaddingLeft();
                    y = y + rowHeight + this.verticalSpacing;
                    rowHeight = height;
                }
                rowHeight = Math.max(height, rowHeight);

                x = x + width + this.horizontalSpacing;
            }
        }

        // The height covers the last row plus the bottom padding; with no visible children it is
        // just the vertical padding.
        int minHeight = y + rowHeight + 0 + this.getPaddingBottom();
        this.setMeasuredDimension(maxWidth, resolveSize(minHeight, heightMeasureSpec));
    }
}
