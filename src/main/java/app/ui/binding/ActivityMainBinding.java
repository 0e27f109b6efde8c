/*
 * Abstract data binding for the main activity layout. It holds the three views the activity
 * reaches by field and the SharedViewModel variable, whose setter a subclass supplies. inflate
 * builds it from activity_main without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.SharedViewModel;

/**
 * Base for the main activity layout: toolbar, navigation host and bottom navigation.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final Toolbar toolbar;
    public final FragmentContainerView navHostFragment;
    /**
     * Null until a subclass stores one; getViewModel returns it as is.
     */
    protected SharedViewModel mViewModel;

    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNavigation, Toolbar toolbar, FragmentContainerView navHostFragment) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
        this.navHostFragment = navHostFragment;
    }

    public abstract void setViewModel(SharedViewModel viewModel);

    public SharedViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root view itself.
        return inflateInternal(inflater, R.layout.activity_main, null, false, null);
    }
}
