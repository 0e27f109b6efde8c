package crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.util.concurrent.Callable;

/**
 * When enabled, starts a background initialization task on the controller's own executor. Otherwise it does
 * nothing. Always returns null.
 */
public class ExecuteIfEnabledTask implements Callable<Object> {
  public final boolean enabled;
  public final CrashlyticsCore core;
  public final SettingsProvider settingsProvider;

  @Override
  public Object call() {
    if (enabled) {
      // The task runs on that executor, so call() may return before the task has finished.
      core.doBackgroundInitializationAsync(settingsProvider);
    }
    return null;
  }

  public ExecuteIfEnabledTask(boolean enabled, CrashlyticsCore core,
      SettingsProvider settingsProvider) {
    this.enabled = enabled;
    this.core = core;
    this.settingsProvider = settingsProvider;
  }
}
