package base;

import androidx.appcompat.app.AppCompatActivity;

import com.brilaza.nextplayer.ui.launcher.LauncherActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of LauncherActivity: builds the activity's component lazily and injects the activity once,
 * as soon as it has a context (before onCreate).
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /** Implemented by the activity component. */
    public interface LauncherActivityInjector {
        void injectLauncherActivity(LauncherActivity activity);
    }

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(context -> inject());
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

    public void inject() {
        if (!injected) {
            injected = true;
            ((LauncherActivityInjector) generatedComponent()).injectLauncherActivity((LauncherActivity) this);
        }
    }
}
