package player;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import video.Video;

import com.brilaza.nextplayer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

// QueueAdapter class to bind the ViewHolder with the queue items
public final class QueueAdapter extends t_2 {

    /**
     * Gets row clicks by index. It is the activity passed in, cast once.
     */
    public final ItemClickListener listener;

    public interface ItemClickListener {

        void onItemClick(int i);
    }

    public QueueAdapter(Activity activity) {
        super(new QueueDiffCallback());
        // The activity must implement ItemClickListener, or construction throws
        // ClassCastException.
        listener = (ItemClickListener) activity;
    }

    @Override
    public void e(RecyclerView.b0_2 holder, int i) {
        QueueViewHolder queueViewHolder = (QueueViewHolder) holder;
        p9.b_2.e(queueViewHolder, "holder");
        // An empty payload list means a full rebind of the row.
        bindItem(queueViewHolder, i, new ArrayList());
    }

    @Override
    public RecyclerView.b0_2 g(ViewGroup viewGroup, int i) {
        p9.b_2.e(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycler_queue, viewGroup, false);
        p9.b_2.d(inflate, "view");
        return new QueueViewHolder(inflate, listener);
    }

    /**
     * With no payloads, or any payload other than 1, the title, artwork and highlight are all
     * rebound. Payload 1 alone only updates the highlight.
     */
    public void bindItem(QueueViewHolder holder, int i, List<Object> list) {
        p9.b_2.e(holder, "holder");
        p9.b_2.e(list, "payloads");
        Video videoEntity = (Video) d.f.get(i);
        // Empty payloads start out as a full bind. Any unrecognised payload turns a full bind on
        // as well.
        boolean isSelected = list.isEmpty();
        if (!list.isEmpty()) {
            Iterator<Object> iterator = list.iterator();
            while (iterator.hasNext()) {
                // 1 is the payload QueueDiffCallback.c returns when only the state changed.
                if (p9.b_2.b(iterator.next(), 1)) {
                    // State 1 is the highlighted state, the same test used in the full bind below.
                    holder.setHighlighted(videoEntity.state == 1);
                } else {
                    isSelected = true;
                }
            }
        }

        if (isSelected) {
            holder.title.setText(videoEntity.displayName);
            com.bumptech.glide.i_2 requestManager = com.bumptech.glide.b_2.d(holder.a.getContext());
            String address = videoEntity.address;
            Objects.requireNonNull(requestManager);

            // The item address is passed to A as the source of the image shown in holder.art.
            u2.a_2 request = new com.bumptech.glide.h_2<>(requestManager.g, requestManager, Drawable.class, requestManager.h).A(address);
            Objects.requireNonNull(request);

            ((com.bumptech.glide.h_2) request.g(l2.k_2.c, new l2.h_2())).y(holder.art);
            holder.setHighlighted(videoEntity.state == 1);
        }
    }

    /**
     * The payload-aware overload, reached when QueueDiffCallback returns a payload.
     */
    @Override
    public void f(RecyclerView.b0_2 holder, int i, List list) {
        bindItem((QueueViewHolder) holder, i, list);
    }
}
