/*
 * Base binding for a layout that holds a single RecyclerView field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public static final int sIncludeId = 0;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object viewDataBinding, View view, int localFieldCount, RecyclerView recyclerView) {
        super(viewDataBinding, view, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
