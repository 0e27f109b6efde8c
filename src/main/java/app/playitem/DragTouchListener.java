/*
 * Starts a drag as soon as a finger touches a row's drag handle, by passing that row's view holder
 * to the adapter's OnStartDragListener.
 */
package app.playitem;

import android.view.MotionEvent;
import android.view.View;

import app.logging.Preconditions;

public final class DragTouchListener implements View.OnTouchListener {

    public final PlayItemAdapter adapter;

    public final PlayItemAdapter.ItemViewHolder viewHolder;

    public DragTouchListener(PlayItemAdapter adapter, PlayItemAdapter.ItemViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PlayItemAdapter adapter = this.adapter;
        PlayItemAdapter.ItemViewHolder viewHolder = this.viewHolder;
        Preconditions.checkParameterNotNull(adapter, "this$0");
        Preconditions.checkParameterNotNull(viewHolder, "$vh");
        // Only ACTION_DOWN starts the drag. Returning true for every event consumes the whole
        // gesture on the handle.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.listener.onStartDrag(viewHolder);
        }
        return true;
    }
}
