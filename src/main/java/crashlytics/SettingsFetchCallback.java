package crashlytics;

import android.util.Log;

import tasks.TaskCallback;
import tasks.TaskResult;

/**
 * Only logs a failed fetch. It returns null either way, so nothing is passed on.
 */
public class SettingsFetchCallback implements TaskCallback<Void, Object> {
  @Override
  public Object onComplete(TaskResult<Void> settingsFetchTask) {
    if (!settingsFetchTask.isSuccessful()) {
      Log.e("FirebaseCrashlytics", "Error fetching settings.", settingsFetchTask.getException());
    }
    return null;
  }
}
