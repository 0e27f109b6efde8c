// Stand-in for firebase-common's heartbeat storage (HeartBeatInfoStorage), which the served
// firebase-common keeps package-private: one stored time per heartbeat tag, and a heartbeat is due
// when none was stored on the same UTC day.
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class HeartBeatController {
    private static HeartBeatController instance;
    private final SharedPreferences preferences;

    private HeartBeatController(Context context) {
        preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public static synchronized HeartBeatController getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatController(context);
        }
        return instance;
    }

    /** True when no heartbeat under this tag was stored on the UTC day of millis; stores millis then. */
    public synchronized boolean checkHeartBeat(String tag, long millis) {
        if (preferences.contains(tag)
                && TimeUnit.MILLISECONDS.toDays(preferences.getLong(tag, -1))
                        == TimeUnit.MILLISECONDS.toDays(millis)) {
            return false;
        }
        preferences.edit().putLong(tag, millis).apply();
        return true;
    }
}
