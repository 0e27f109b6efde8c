package app.crashlytics;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger("FirebaseCrashlytics");

    /**
     * DEBUG is below INFO, so this prints only when the tag is enabled for DEBUG.
     */
    public void debug(String str) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    public void error(String str) {
        if (isLoggable(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", str, null);
        }
    }

    /**
     * The name argument is not stored; all output goes under the fixed tag.
     */
    public CrashlyticsLogger(String str) {}

    // Levels from INFO upwards are always logged; lower ones only when enabled for the tag.
    public final boolean isLoggable(int level) {
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void debug(String str, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", str, throwable);
        }
    }
}
