// Stand-in accessor: firebase-crashlytics keeps CrashlyticsCore's controller and the controller's
// previous-crash check package-private. This class, in their package, hands that check to
// app.crashreport.CrashMarkerTask (this project's copy of the callable that runs it).
package com.google.firebase.crashlytics.internal.common;

public final class CrashlyticsCoreAccess {
    private CrashlyticsCoreAccess() {}

    public static boolean didCrashOnPreviousExecution(CrashlyticsCore core) {
        return core.getController().didCrashOnPreviousExecution();
    }
}
