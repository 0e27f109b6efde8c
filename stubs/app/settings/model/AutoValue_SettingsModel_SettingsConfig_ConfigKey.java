// Stand-in for the value class AutoValue would generate for SettingsModel.SettingsConfig.ConfigKey
// (the annotation processor does not run in this build). withExpiry passes a second argument that
// the one-property key has no place for; it is not kept.
package app.settings.model;

final class AutoValue_SettingsModel_SettingsConfig_ConfigKey extends SettingsModel.SettingsConfig.ConfigKey {
    private final String value;

    AutoValue_SettingsModel_SettingsConfig_ConfigKey(String value, Object unused) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
