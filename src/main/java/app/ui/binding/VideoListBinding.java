/*
 * Abstract base for the video list screen, exposing the list and its swipe-refresh container as
 * final fields; a subclass supplies both views and implements setViewModel, the one abstract
 * setter here.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilaza.nextplayer.ui.main.SharedViewModel;

public abstract class VideoListBinding extends ViewDataBinding {

    public static final int sFieldCount;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    static {
        sFieldCount = 0;
    }

    public VideoListBinding(Object bindingComponent, View rootElement, int fields, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, rootElement, fields);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(SharedViewModel viewModel);
}
