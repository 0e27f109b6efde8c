package callbacks;

import android.view.View;

/**
 * Long-click listener of a binding's view: the binding's answer decides whether the press is
 * consumed.
 */
public final class LongClickCallback implements View.OnLongClickListener {
    public final LongClickListener listener;
    public final int sourceId;

    public interface LongClickListener {
        boolean handleLongClick(int sourceId, View view);
    }

    public LongClickCallback(LongClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.handleLongClick(sourceId, view);
    }
}
