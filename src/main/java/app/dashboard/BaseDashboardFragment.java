/*
 * Wires the dashboard fragment into Hilt injection. On attach it wraps the host context in a
 * component-aware ContextWrapper, then injects members once through a lazily built fragment
 * component. getContext, onGetLayoutInflater and the default ViewModel factory hand out wrapped
 * objects, so views and ViewModels made from this fragment see that same component.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class BaseDashboardFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach or getContext call with a host context; once set it is kept for
     * the fragment's life.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile makes the double-checked lock in generatedComponent() create the manager only once across
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads call injectMembers, so this flag limits injection to the first call.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();

    public BaseDashboardFragment() {
    }

    public BaseDashboardFragment(int i) {
        super(i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity, so a fragment
        // re-attached to a different activity fails here instead of keeping a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectMembers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock: the outer read skips locking once the manager exists, and the inner
        // read stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach both are null and null is returned; once a wrapper exists it is returned
        // even if the base context has gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectMembers() {
        if (!this.injected) {
            // The cast requires the concrete subclass to be DashboardFragment.
            this.injected = true;
            ((DashboardFragmentInjector) generatedComponent()).inject((DashboardFragment) this);
        }
    }
}
