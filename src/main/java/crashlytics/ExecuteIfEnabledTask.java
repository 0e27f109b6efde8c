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
  public final CrashlyticsCore settings;
  public final SettingsProvider reporter;

  @Override
  public Object call() {
    if (enabled) {
      CrashlyticsCore controller = this.settings;
      SettingsProvider taskReporter = this.reporter;
      // The task runs on that executor, so call() may return before the task has finished.
      controller.doBackgroundInitializationAsync(taskReporter);
    }
    return null;
  }

  public ExecuteIfEnabledTask(boolean enabled, CrashlyticsCore settings,
      SettingsProvider reporter) {
    this.enabled = enabled;
    this.settings = settings;
    this.reporter = reporter;
  }
}
