package base;

import com.brilaza.nextplayer.ui.launcher.LauncherActivity;

/**
 * Hilt base of LauncherActivity: ActivityBase's lazily built component, with the launcher injected
 * once, as soon as it has a context (before onCreate).
 */
public abstract class BaseActivity extends ActivityBase {

    /** Implemented by the activity component. */
    public interface LauncherActivityInjector {
        void injectLauncherActivity(LauncherActivity activity);
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((LauncherActivityInjector) generatedComponent()).injectLauncherActivity((LauncherActivity) this);
        }
    }
}
