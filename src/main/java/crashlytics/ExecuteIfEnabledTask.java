package crashlytics;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.crashreport.CrashController;
import app.crashreport.CrashControllerTask;
import app.crashreport.TaskExecutors;
import app.crashreport.TaskRunner;
import reporting.CrashReporter;
import tasks.TaskSource;

/**
 * When enabled, starts a CrashControllerTask on the controller's own executor. Otherwise it does
 * nothing. Always returns null.
 */
public class ExecuteIfEnabledTask implements Callable<Object> {
  public final boolean enabled;
  public final CrashController settings;
  public final CrashReporter reporter;

  @Override
  public Object call() {
    if (enabled) {
      CrashController controller = this.settings;
      CrashReporter taskReporter = this.reporter;
      Executor executor = controller.executor;
      CrashControllerTask task = new CrashControllerTask(controller, taskReporter);
      ExecutorService executorService = TaskExecutors.executorService;
      TaskSource completionSource = new TaskSource<>();
      // The task runs on that executor, so call() may return before the task has finished.
      executor.execute(new TaskRunner(task, completionSource));
    }
    return null;
  }

  public ExecuteIfEnabledTask(boolean enabled, CrashController settings,
      CrashReporter reporter) {
    this.enabled = enabled;
    this.settings = settings;
    this.reporter = reporter;
  }
}
