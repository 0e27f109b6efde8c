/*
 * Connects a dialog fragment to Dagger Hilt. It lazily builds one FragmentComponentManager per
 * instance and wraps the fragment's context and layout inflater with it. When the fragment
 * attaches, it injects the concrete GestureOnLockDialog. Both onAttach overloads run
 * ensureContextWrapper and then inject, and the injected flag keeps the second call from injecting
 * again.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AbstractHiltDialogFragment
extends BaseDialogFragment
implements GeneratedComponentManager<Object> {
    /**
     * Built once from the base context and then reused; once it exists, getContext returns it
     * instead of the raw context.
     */
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    public AbstractHiltDialogFragment() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects re-attachment to a different activity: a wrapper left from an earlier attach
        // must resolve to the same activity, or checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity((Context)contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this dialog get a context that carries this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public Context getContext() {
        // Returns null only before the first attach, when there is neither a base context nor a
        // wrapper; after that, the wrapper is returned even if the base context is later gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested from this fragment go through Hilt's fragment factory, with the
        // superclass factory passed in as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The guard is needed because androidx's onAttach(Context) also calls onAttach(Activity),
        // so both paths reach here; the cast assumes this instance is a GestureOnLockDialog.
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector)this.generatedComponent()).inject((GestureOnLockDialog)this);
        }
    }
}
