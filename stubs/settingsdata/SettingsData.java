// Stand-in for the settings value of an older firebase-crashlytics (with app data); no served
// version holds it.
package settingsdata;

import com.google.firebase.crashlytics.internal.settings.Settings;

public class SettingsData {
    public final long expiresAtMillis;
    public final AppData appData;
    public final Settings.SessionData sessionData;
    public final FeatureFlags featuresData;
    public final int settingsVersion;
    public final int cacheDuration;

    public SettingsData(long expiresAtMillis, AppData appData, Settings.SessionData sessionData,
            FeatureFlags featuresData, int settingsVersion, int cacheDuration) {
        this.expiresAtMillis = expiresAtMillis;
        this.appData = appData;
        this.sessionData = sessionData;
        this.featuresData = featuresData;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
    }
}
