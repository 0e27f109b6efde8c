/*
 * Receives the row view holder whose drag handle was pressed.
 */
package app.playitem;

public interface OnStartDragListener {
    
    void onStartDrag(PlayItemAdapter.ItemViewHolder viewHolder);
    
}
