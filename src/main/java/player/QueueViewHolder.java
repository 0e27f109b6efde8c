/*
 * Holds one queue row's artwork and title views, looked up by id when the row is created, and
 * routes taps on the row to the adapter's listener through ItemClickHandler. setHighlighted
 * switches the row between a highlighted look and a normal look by setting its selected state,
 * background colour and title colour.
 */
package player;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ItemClickHandler;
import com.google.android.material.color.MaterialColors;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;
import kotlin.jvm.internal.Intrinsics;

// QueueViewHolder class to hold the views for the RecyclerView
public final class QueueViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType;

    static {
        viewType = 0;
    }

    public NineSixteenImageView art;
    public TextView title;

    public QueueViewHolder(View view, QueueAdapter.ItemClickListener itemClickListener) {
        super(view);
        // A null listener fails here, before any view lookup.
        Intrinsics.checkNotNullParameter(itemClickListener, "listener");
        View findViewById = view.findViewById(R.id.queue_art);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.queue_art)");
        this.art = (NineSixteenImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.queue_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.queue_title)");
        this.title = (TextView) findViewById2;
        view.setOnClickListener(new ItemClickHandler(this, itemClickListener));
    }

    public final void setHighlighted(boolean z) {
        itemView.setSelected(z);
        // Green is the highlighted title colour; white is the base that gets dimmed for normal
        // rows.
        int i = z ? Color.GREEN : Color.WHITE;
        if (z) {
            // White laid over black at 7% alpha gives a very dark grey, just lighter than the
            // plain black of normal rows.
            itemView.setBackgroundColor(MaterialColors.layer(Color.BLACK, Color.WHITE, 0.07f));
            this.title.setTextColor(i);
            return;
        }
        // Rows that are not highlighted get a black background and text blended with weight 0.15.
        itemView.setBackgroundColor(Color.BLACK);
        // Here i is white, so black laid over it at 15% alpha gives a slightly dimmed light grey
        // title.
        this.title.setTextColor(MaterialColors.layer(i, Color.BLACK, 0.15f));
    }
}
