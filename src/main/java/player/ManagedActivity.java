/*
 * Base activity that wires up Hilt injection. Each constructor registers a callback that runs once
 * a context is available, and that callback asks the lazily built component to inject the
 * activity. The component manager is created on first request using double-checked locking on
 * componentLock, and the default ViewModel factory is wrapped so Hilt can supply view models.
 */
package player;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ManagedActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null test in generatedComponent sees a fully constructed manager
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the injection callback so injection runs at most once per activity instance.
     */
    public boolean injected = false;

    public ManagedActivity() {
        addOnContextAvailableListener(new PlayerInjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ManagedActivity(int layout) {
        super(layout);

        addOnContextAvailableListener(new PlayerInjectCallback(this));
    }
}
