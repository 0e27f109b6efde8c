/*
 * Continuation run after a settings fetch: a failed fetch is logged as an error with its
 * exception, and the result is always null.
 */
package crashlytics;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class SettingsFetchCallback implements Continuation<Void, Object> {
  @Override
  public Object then(Task<Void> settingsFetchTask) {
    if (!settingsFetchTask.isSuccessful()) {
      Log.e("FirebaseCrashlytics", "Error fetching settings.", settingsFetchTask.getException());
    }
    return null;
  }
}
