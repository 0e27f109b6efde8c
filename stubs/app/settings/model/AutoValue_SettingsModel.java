// Stand-in for the part of the class AutoValue would generate for SettingsModel that
// SettingsModel.withExpiry reaches: the builder's details field. The annotation processor does not
// run in this build, so nothing creates these builders.
package app.settings.model;

final class AutoValue_SettingsModel {
    private AutoValue_SettingsModel() {}

    abstract static class Builder extends SettingsModel.SettingsBuilder {
        SettingsModel.SettingsConfig details;
    }
}
