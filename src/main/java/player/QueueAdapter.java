/*
 * Shows the playback queue as a RecyclerView of videos, diffing submitted lists with
 * QueueDiffCallback. Both onBindViewHolder overloads go through bindItem: a full bind sets the
 * title, loads artwork with Glide from the item's address and highlights items whose state is 1,
 * while a bind carrying only the state payload just refreshes the highlight. Row clicks reach the
 * activity, which must implement ItemClickListener.
 */
package player;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import video.Video;

import com.brilaza.nextplayer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

// QueueAdapter class to bind the ViewHolder with the queue items
public final class QueueAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    public final ItemClickListener listener;

    public interface ItemClickListener {

        void onItemClick(int i);
    }

    public QueueAdapter(Activity activity) {
        super(new QueueDiffCallback());
        // The cast throws at construction if the activity does not implement ItemClickListener.
        listener = (ItemClickListener) activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        QueueViewHolder queueViewHolder = (QueueViewHolder) holder;
        Intrinsics.checkNotNullParameter(queueViewHolder, "holder");
        // A fresh empty payload list forces the full bind path in bindItem.
        bindItem(queueViewHolder, i, new ArrayList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycler_queue, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new QueueViewHolder(inflate, listener);
    }

    public void bindItem(QueueViewHolder holder, int i, List<Object> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Assumes every submitted item is a Video; any other type fails this cast.
        Video videoEntity = (Video) getItem(i);
        // An empty payload list means a full bind. Otherwise each payload equal to 1 only
        // refreshes the highlight, and any other payload switches the full bind on: payloads [1]
        // only re-highlight, while [1, "x"] re-highlight and then fully rebind.
        boolean isSelected = list.isEmpty();
        if (!list.isEmpty()) {
            Iterator<Object> iterator = list.iterator();
            while (iterator.hasNext()) {
                // 1 is the payload QueueDiffCallback.getChangePayload returns when only the state changed.
                if (Intrinsics.areEqual(iterator.next(), 1)) {
                    // State is read from the item now at this position, so the highlight follows
                    // the newly submitted list.
                    holder.setHighlighted(videoEntity.state == 1);
                } else {
                    isSelected = true;
                }
            }
        }

        if (isSelected) {
            holder.title.setText(videoEntity.displayName);
            RequestManager requestManager = Glide.with(holder.itemView.getContext());
            String address = videoEntity.address;
            Objects.requireNonNull(requestManager);

            // The item address is the source of the image shown in holder.art.
            RequestBuilder<Drawable> request = requestManager.load(address);
            Objects.requireNonNull(request);

            // centerCrop fills the art view and crops the image's overflow rather than
            // letterboxing it.
            request.centerCrop().into(holder.art);
            holder.setHighlighted(videoEntity.state == 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        bindItem((QueueViewHolder) holder, i, list);
    }
}
