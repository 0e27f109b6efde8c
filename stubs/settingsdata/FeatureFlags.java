// Stand-in for the one-flag feature settings of an older firebase-crashlytics; no served version
// holds it.
package settingsdata;

public class FeatureFlags {
    public final boolean collectReports;

    public FeatureFlags(boolean collectReports) {
        this.collectReports = collectReports;
    }
}
