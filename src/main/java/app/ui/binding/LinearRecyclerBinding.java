/*
 * Base binding for a layout holding a LinearLayoutCompat container and a RecyclerView. Its static
 * inflate helper creates the binding from R.layout.playlist_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaza.nextplayer.R;

public abstract class LinearRecyclerBinding extends ViewDataBinding {

    public static final int sIncludeId = 0;
    public final LinearLayoutCompat container;
    public final RecyclerView recyclerView;

    public LinearRecyclerBinding(Object viewDataBinding, View view, int localFieldCount, LinearLayoutCompat container, RecyclerView recyclerView) {
        super(viewDataBinding, view, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }

    /**
     * Always inflates R.layout.playlist_fragment, whatever the caller's context; attachToRoot
     * decides whether the new views join root.
     */
    public static LinearRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, R.layout.playlist_fragment, root, attachToRoot, component);
    }
}
