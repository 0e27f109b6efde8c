/*
 * A bottom-sheet dialog base that builds its Hilt fragment component once and wraps the fragment's
 * context so that getContext and view inflation both go through that component. It also injects
 * the sheet as a PlaylistPickerSheet the first time it is attached. Both onAttach overloads create
 * the wrapper before injecting, and the Activity overload first checks that a repeat attach uses
 * the same activity. The component manager is created with double-checked locking. The injected
 * flag limits injection to one call per instance.
 */
package app.playlist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for Hilt fragments.
 */
public abstract class HiltDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /** ViewComponentManager$FragmentContextWrapper. */
  private ContextWrapper contextWrapper;
  /**
   * Set just before the component's inject call and never cleared, so re-attaching does not inject
   * again.
   */
  private boolean injected;
  /** Component holder. */
  private volatile FragmentComponentManager componentManager;
  /** Generate the component (only once). */
  private final Object componentLock = new Object();

  /** Sets things up. */
  protected HiltDialogFragment() {
    this.injected = false;
  }

  /** {@inheritDoc} */
  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // In case if fragment is getting attach multiple times (what should not occur).
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // The wrapper is built before inject so the component is asked for only after the wrapped
    // context exists.
    initContextWrapper();
    inject();
  }

  /** {@inheritDoc} */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around the inflater's, so they can reach this
    // fragment's component.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Generate the injection component for Play List picker fragment only once.
   *
   * @return The component which is stored locally.
   */
  @NonNull
  @Override
  public final Object generatedComponent() {
    // The volatile read lets later calls skip the lock once the manager exists. The second check
    // under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /** Set the context holder. */
  private void initContextWrapper() {
    // Built once. Later attaches keep the first wrapper, which is why the Activity overload checks
    // that the activity matches.
    if (contextWrapper == null) {
      final Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
    }
  }

  /** Perform injection requirements. */
  protected void inject() {
    if (!injected) {
      // Flagged before injecting, so if the component's inject call throws, it is not tried again
      // on a later attach.
      injected = true;
      ((PickerComponent) generatedComponent()).inject((PlaylistPickerSheet) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null only when the fragment is detached and no wrapper was ever made. Once a wrapper
    // exists, it is returned even after detaching.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }

    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one, so Hilt view models can be created through
    // the standard view-model APIs.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
