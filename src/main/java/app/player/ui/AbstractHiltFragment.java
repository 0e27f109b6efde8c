/*
 * Connects a regular fragment to Dagger Hilt. It lazily builds one FragmentComponentManager per
 * instance and wraps the fragment's context and layout inflater with it. When the fragment
 * attaches, it injects the concrete EqualizerDialog. Both onAttach overloads run
 * ensureContextWrapper and then inject, and the injected flag makes the injection happen only
 * once.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AbstractHiltFragment
extends BaseFragment
implements GeneratedComponentManager<Object> {
    /**
     * Created on the first ensureContextWrapper call and kept for the fragment's lifetime, so
     * later getContext calls return this same wrapper.
     */
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    public AbstractHiltFragment() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, it must belong to the activity now being attached;
        // otherwise checkState throws instead of reusing a context from another activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity((Context)contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the superclass inflater so views inflated here see this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the second null check inside the lock make sure only one manager
        // is ever created, even with concurrent callers.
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

    public void inject() {
        // Both onAttach overloads reach this method, because onAttach(Context) in androidx calls
        // onAttach(Activity). The flag makes the second call a no-op, and the cast requires this
        // instance to be an EqualizerDialog.
        if (!this.injected) {
            this.injected = true;
            ((EqualizerInjector)this.generatedComponent()).inject((EqualizerDialog)this);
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
        // Null only while nothing has been attached yet; otherwise the wrapper is created if
        // needed and returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is consulted first for view models, and the superclass factory is used as
        // the fallback it wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
