/*
 * Holds the data-binding object for one list row and uses the binding's root view as the row view,
 * so the adapter can rebind it later.
 */
package app.ui.videos;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public VideoViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }
}
