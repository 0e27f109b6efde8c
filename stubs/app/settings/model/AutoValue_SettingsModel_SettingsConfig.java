// Stand-in for the part of the class AutoValue would generate for SettingsModel.SettingsConfig
// that SettingsModel.withExpiry reaches: the builder's expiresAt, enabled and key fields. The
// annotation processor does not run in this build, so nothing creates these builders.
package app.settings.model;

final class AutoValue_SettingsModel_SettingsConfig {
    private AutoValue_SettingsModel_SettingsConfig() {}

    abstract static class Builder extends SettingsModel.SettingsConfig.SettingsConfigBuilder {
        Long expiresAt;
        Boolean enabled;
        SettingsModel.SettingsConfig.ConfigKey key;
    }
}
