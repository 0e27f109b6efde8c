package app.ui.videos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.d0_2;

import dagger.hilt.internal.Preconditions;

import com.brilaza.nextplayer.ui.main.video.VideosFragment;

import components.ComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Creates the injection component lazily and wraps the fragment's context so the component can be
 * reached through it.
 */
public abstract class BaseVideosFragment extends n_2 implements ComponentManager {

    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public boolean injected = false;


    public BaseVideosFragment() {
        super();
    }

    public BaseVideosFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void L(Context context) {
        super.L(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void K(Activity activity) {
        // Marks the superclass callback as handled.
        L = true;
        // A second attach must bring the same activity that backs the existing wrapper.
        Preconditions.checkState(contextWrapper == null
                        || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Created only once. Later calls keep the first wrapper even if the base context changes.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    new ViewComponentManager.FragmentContextWrapper(super.r(), this);
        }
    }

    @Override
    public Context r() {
        // Returns null only before any context exists. Otherwise it returns the wrapper, creating
        // it on demand.
        if (super.r() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater S(Bundle savedInstanceState) {
        LayoutInflater inflater = super.S(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public d0_2.b_2 s() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.s());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked on componentLock. componentManager is volatile so other threads see it
        // fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    public void inject() {
        // The flag stops a second injection when both attach callbacks run. The cast requires this
        // fragment to be a VideosFragment.
        if (!injected) {
            injected = true;
            ((VideosInjector) generatedComponent()).inject(((VideosFragment) this));
        }
    }
}
