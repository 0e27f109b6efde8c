/*
 * Paints what a swiped row uncovers. The caller sets the public colours, icons and labels, then
 * calls decorate() once per frame. It computes the uncovered strip from dX, fills it, and draws
 * the icon and then the label inward from the uncovered edge.
 */
package swipe;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paints what a swipe uncovers behind a row: a background, an icon and a label. The start side is
 * uncovered by a swipe toward the end (dX > 0), the end side by a swipe toward the start.
 */
public final class SwipeDecorator {
    /**
     * These are set by the caller before decorate(); an icon id of 0 or a null label leaves that
     * part out.
     */
    public int startBackgroundColor;
    public int endBackgroundColor;
    public int startIconId;
    public int endIconId;
    public String startLabel;
    public String endLabel;
    public int startLabelColor;
    public int endLabelColor;
    public int startIconTint;
    public int endIconTint;

    private final Canvas canvas;
    private final RecyclerView recyclerView;
    private final RecyclerView.ViewHolder viewHolder;
    private final float dX;
    private final int actionState;

    public SwipeDecorator(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
    }

    public void decorate() {
        // Only swipes that have actually moved are painted; drags and a resting row draw nothing.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || dX == 0f) {
            return;
        }
        final View item = viewHolder.itemView;
        final boolean start = dX > 0f;
        // On a swipe toward the start, dX is negative: with left 0, right 1080 and dX -300, the
        // strip runs from 780 to 1080.
        final int left = start ? item.getLeft() : item.getRight() + (int) dX;
        final int right = start ? item.getLeft() + (int) dX : item.getRight();
        final int top = item.getTop();
        final int bottom = item.getBottom();
        // Sets the 16 dp gap between the edge, the icon and the label.
        final float margin = dp(16);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The clip keeps the icon and label inside the uncovered strip, so they are cut off while
        // the swipe is still narrow; restore() removes the clip for later drawing.
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        paint.setColor(start ? startBackgroundColor : endBackgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);

        // x walks inward from the uncovered edge: the icon first, then the label.
        float x = start ? left + margin : right - margin;
        final int iconId = start ? startIconId : endIconId;
        final Drawable icon = iconId == 0 ? null : ContextCompat.getDrawable(recyclerView.getContext(), iconId);
        if (icon != null) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // uses of the same resource.
            final Drawable tinted = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(tinted, start ? startIconTint : endIconTint);
            final int size = (int) dp(24);
            // Centres a 24 dp square vertically in the row; on the end side the icon sits to the
            // left of x.
            final int iconTop = top + (bottom - top - size) / 2;
            final int iconLeft = start ? (int) x : (int) x - size;
            tinted.setBounds(iconLeft, iconTop, iconLeft + size, iconTop + size);
            tinted.draw(canvas);
            x = start ? x + size + margin : x - size - margin;
        }
        final String label = start ? startLabel : endLabel;
        if (label != null) {
            paint.setColor(start ? startLabelColor : endLabelColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, recyclerView.getResources().getDisplayMetrics()));
            paint.setTextAlign(start ? Paint.Align.LEFT : Paint.Align.RIGHT);
            // Subtracting half of (descent + ascent) centres the text's glyphs vertically on the
            // row's middle instead of on the baseline.
            canvas.drawText(label, x, (top + bottom) / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        }
        canvas.restore();
    }

    private float dp(int value) {
        return value * recyclerView.getResources().getDisplayMetrics().density;
    }
}
