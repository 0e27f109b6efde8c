package callbacks;

import android.view.View;

/**
 * Click listener of a binding's view: hands the click to the binding with the id the binding gave
 * this view, so one handler serves several views.
 */
public final class ClickCallback implements View.OnClickListener {
    public final ClickListener listener;
    public final int sourceId;

    public interface ClickListener {
        void onClick(int sourceId, View view);
    }

    public ClickCallback(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
