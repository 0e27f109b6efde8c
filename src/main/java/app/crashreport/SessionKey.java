/*
 * Value type, generated by AutoValue, that pairs a settings model with a session id string.
 */
package app.crashreport;

import app.settings.model.SettingsModel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionKey {
    public abstract SettingsModel getSessionInfo();

    public abstract String getSessionId();
}
