package app.crashreport;

import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Reports whether a previous run crashed or left a usable session, and consumes the crash marker
 * when one is found.
 */
public class CrashMarkerTask implements Callable {
    public final CrashController controller;

    @Override
    public Object call() {
        boolean hasValidSession;
        CrashReportManager crashReportManager = this.controller.reportManager;
        // With no marker, the answer is true only when a stored session id exists and passes the
        // session check.
        if (!crashReportManager.markerStore.getMarkerFile().exists()) {
            String sessionId = crashReportManager.readSessionId();
            hasValidSession = false;
            if (sessionId != null && crashReportManager.sessionCheck.isValidSession(sessionId)) {
                hasValidSession = true;
            }
            return Boolean.valueOf(hasValidSession);
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Found previous crash marker.", null);
        }
        // Deleting the marker makes the crash count for one run only; later calls answer from the
        // session id.
        crashReportManager.markerStore.getMarkerFile().delete();
        return Boolean.TRUE;
    }

    public CrashMarkerTask(CrashController crashController) {
        this.controller = crashController;
    }
}
