package player;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ItemClickHandler;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;

// QueueViewHolder class to hold the views for the RecyclerView
public final class QueueViewHolder extends RecyclerView.b0_2 {

    /**
     * Always 0; no other value is ever assigned.
     */
    public static final int viewType;

    static {
        viewType = 0;
    }

    public NineSixteenImageView art;
    public TextView title;

    /**
     * The layout must contain queue_art and queue_title, with queue_art a NineSixteenImageView.
     */
    public QueueViewHolder(View view, QueueAdapter.ItemClickListener itemClickListener) {
        super(view);
        p9.b_2.e(itemClickListener, "listener");
        View findViewById = view.findViewById(R.id.queue_art);
        p9.b_2.d(findViewById, "itemView.findViewById(R.id.queue_art)");
        this.art = (NineSixteenImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.queue_title);
        p9.b_2.d(findViewById2, "itemView.findViewById(R.id.queue_title)");
        this.title = (TextView) findViewById2;
        view.setOnClickListener(new ItemClickHandler(this, itemClickListener));
    }

    /**
     * In both branches the selected state is set before the colors.
     */
    public final void setHighlighted(boolean z) {
        a.setSelected(z);
        // Colors are packed ARGB ints. -16711936 is 0xFF00FF00 and -1 is 0xFFFFFFFF.
        int i = z ? -16711936 : -1;
        if (z) {
            a.setBackgroundColor(o7.q_2.g(-16777216, -1, 0.07f));
            this.title.setTextColor(i);
            return;
        }
        // -16777216 is 0xFF000000. Rows that are not highlighted get this background and text
        // blended with weight 0.15.
        a.setBackgroundColor(-16777216);
        this.title.setTextColor(o7.q_2.g(i, -16777216, 0.15f));
    }
}
