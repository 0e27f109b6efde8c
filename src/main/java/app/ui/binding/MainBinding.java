/*
 * Base binding for the main screen that holds its toolbar, title, swipe-to-refresh list,
 * empty-state text and two further recycler views, plus a SharedViewModel. Subclasses implement
 * setViewModel, and getViewModel returns whatever they stored in mViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.ui.main.SharedViewModel;
import com.brilaza.nextplayer.util.view.DrawableTextView;

public abstract class MainBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialTextView emptyText;
    public final Toolbar toolbar;
    public final DrawableTextView titleText;
    public final RecyclerView playlistRecycler;
    public final RecyclerView trackRecycler;
    public static final int sIncludeId = 0;
    /**
     * Set only by subclass setViewModel code and returned by getViewModel; it stays null until a
     * view model is set.
     */
    protected SharedViewModel mViewModel;

    /**
     * Implementations are expected to store the model in mViewModel so getViewModel returns it.
     */
    public abstract void setViewModel(SharedViewModel viewModel);

    public SharedViewModel getViewModel() {
        return mViewModel;
    }

    public MainBinding(Object viewDataBinding, View view, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, MaterialTextView emptyText, Toolbar toolbar, DrawableTextView titleText, RecyclerView playlistRecycler, RecyclerView trackRecycler) {
        super(viewDataBinding, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.playlistRecycler = playlistRecycler;
        this.trackRecycler = trackRecycler;
    }
}
