package app.crashreport;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCoreAccess;

import java.util.concurrent.Callable;

/**
 * Reports whether a previous run crashed or left a usable session, and consumes the crash marker
 * when one is found.
 */
public class CrashMarkerTask implements Callable {
    public final CrashlyticsCore controller;

    @Override
    public Object call() {
        // With no marker, the answer is true only when a stored session id exists and passes the
        // session check.
        // Deleting the marker makes the crash count for one run only; later calls answer from the
        // session id.
        return Boolean.valueOf(CrashlyticsCoreAccess.didCrashOnPreviousExecution(controller));
    }

    public CrashMarkerTask(CrashlyticsCore crashController) {
        this.controller = crashController;
    }
}
