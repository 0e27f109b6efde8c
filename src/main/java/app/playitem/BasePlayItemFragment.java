/*
 * Connects a fragment to a dependency component. On attach, it wraps its context once, lazily
 * builds a single FragmentComponentManager and injects itself once through FragmentInjector as a
 * PlayItemFragment. getContext hands out the wrapped context, and the layout inflater is rebuilt
 * around the component, so inflated views see it. The default view-model factory also comes from
 * the component.
 */
package app.playitem;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.animation.ColorAwareFragment;
import com.brilaza.nextplayer.ui.playlist.item.PlayItemFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BasePlayItemFragment extends ColorAwareFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Built once by injectContextWrapper and then reused. It stays null until the first attach, or
   * until a getContext call made while a base context exists.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is built only once, so attaching to a different activity would leave it tied to
    // the old one; this check fails with the message instead.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    injectContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater so that inflated views get the fragment's component context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field and componentLock let only one manager be created
    // when threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void injectContextWrapper() {
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Before attach both are null, so null is returned instead of wrapping a missing context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    injectContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Both onAttach overloads reach this method, and the flag keeps injection to once per
    // instance. The cast requires the instance to be a PlayItemFragment.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((PlayItemFragment) this);
    }
  }
}
