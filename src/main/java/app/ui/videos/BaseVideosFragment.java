/*
 * Sets up the Hilt dependency-injection plumbing for the videos fragment. On attach, it wraps the
 * host context with FragmentComponentManager and then injects, in that order, so injection sees
 * the wrapped context. The component manager is created lazily under a lock. inject runs only once
 * and passes the fragment, cast to VideosFragment, to the component, cast to VideosInjector.
 * getContext, the layout inflater and the default ViewModel factory are all routed through Hilt so
 * views and view models resolve from the fragment's component.
 */
package app.ui.videos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brilaza.nextplayer.ui.main.video.VideosFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseVideosFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created once and kept after that. getContext returns it instead of the plain host context.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before injecting, so repeated attach callbacks inject only once. It is never reset.
     */
    public boolean injected = false;


    public BaseVideosFragment() {
        super();
    }

    public BaseVideosFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        // Marks the superclass callback as handled.
        super.onAttach(activity);
        // Fails with the given message if a wrapper already exists but belongs to a different
        // activity, which happens when the fragment is re-attached to a new host.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Wraps only once, using the superclass's unwrapped context, so later calls keep the first
     * wrapper.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before the first attach. Once a wrapper exists, it is returned even
        // when the superclass has no context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context as well, so views inflated by this fragment also resolve
        // through the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt create injected view models, falling back to the superclass factory for the
        // rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Uses double-checked locking on componentLock with a volatile field, so only one
     * FragmentComponentManager is ever created per fragment.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Only works when this object is a VideosFragment and the generated component implements
     * VideosInjector; otherwise the casts throw ClassCastException.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((VideosInjector) generatedComponent()).inject(((VideosFragment) this));
        }
    }
}
