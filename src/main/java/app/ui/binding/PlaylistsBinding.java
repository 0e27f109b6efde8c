/*
 * Base binding for a playlists screen that holds a create button, a container and a RecyclerView
 * as final fields set once in its constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class PlaylistsBinding extends ViewDataBinding {

    public final MaterialButton createButton;
    public final LinearLayoutCompat container;
    public final RecyclerView recyclerView;
    public static final int sIncludeId = 0;

    public PlaylistsBinding(Object viewDataBinding, View view, int localFieldCount, MaterialButton createButton, LinearLayoutCompat container, RecyclerView recyclerView) {
        super(viewDataBinding, view, localFieldCount);
        this.createButton = createButton;
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
