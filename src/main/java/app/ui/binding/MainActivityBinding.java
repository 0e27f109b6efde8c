/*
 * Binds the main activity layout: it maps the root coordinator plus the toolbar, navigation host
 * and bottom navigation by id and hands them to the base class. No variable is routed through
 * setVariable, so its binding cycle tracks a single dirty value: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.SharedViewModel;

public class MainActivityBinding extends ActivityMainBinding {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        // Each id maps to the slot the constructor casts from; slot 0 is the root, which is why
        // mapBindings is asked for four slots.
        idToIndex.put(R.id.folder_toolbar, 1);
        idToIndex.put(R.id.nav_host_fragment, 2);
        idToIndex.put(R.id.bottom_navigation, 3);
    }

    public long dirtyFlags = -1;

    public MainActivityBinding(DataBindingComponent bindingComponent, View rootElement) {
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 4, null, idToIndex));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        // The base constructor takes bottom navigation, toolbar, host in that order, so slots 3,
        // 1, 2 are passed; a zero local field count matches onFieldChange observing nothing.
        super(bindingComponent, rootElement, 0, (BottomNavigationView) bindings[3], (Toolbar) bindings[1], (FragmentContainerView) bindings[2]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        rootElement.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(SharedViewModel model) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since the constructor ends
            // with invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
