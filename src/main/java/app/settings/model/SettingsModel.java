/*
 * Defines immutable AutoValue value types for a settings record. The record has a top-level model
 * and a nested SettingsConfig tree covering app endpoints, timing, feature reports and event data.
 * Almost all members are abstract accessors that AutoValue implements in AutoValue_ classes. The
 * only behaviour is withExpiry. It copies the model through its builder, changes the expiry,
 * enabled flag and key on the config by writing the generated builder's fields directly, and
 * builds both again. Because of that, withExpiry depends on the field names inside the AutoValue_
 * builder classes.
 */
package app.settings.model;

import com.google.auto.value.AutoValue;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import java.nio.charset.Charset;

@AutoValue
public abstract class SettingsModel {

    /**
     * Looked up by name once at class load. UTF-8 is a charset every Java platform must support,
     * so the lookup does not fail.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public abstract String url();

    public abstract String apiKey();

    public abstract String name();

    public abstract String version();

    public abstract SettingsBody appInfo();

    public abstract int level();

    public abstract String label();

    public abstract SettingsConfig details();

    /**
     * For AutoValue, an abstract no-argument method returning the builder type yields a builder
     * pre-filled with this object's values, and withExpiry starts from that.
     */
    public abstract SettingsBuilder builder();

    /**
     * Returns a copy of this model. If details is null, the copy is otherwise unchanged. When name
     * is null, the existing key is kept and only expiresAt and enabled are replaced.
     */
    public SettingsModel withExpiry(long duration, boolean expired, String name) {
        SettingsBuilder builder = builder();
        SettingsConfig details = details();
        if (details != null) {
            SettingsConfig.SettingsConfigBuilder configBuilder = details.builder();
            // The generated builder's fields are written directly.
            AutoValue_SettingsModel_SettingsConfig.Builder generatedBuilder =
                    (AutoValue_SettingsModel_SettingsConfig.Builder) configBuilder;
            // SettingsConfigBuilder declares no setters, so the values go straight into the
            // AutoValue_ builder's fields. duration becomes expiresAt and expired becomes enabled.
            generatedBuilder.expiresAt = duration;
            generatedBuilder.enabled = expired;
            if (name != null) {
                generatedBuilder.key = new AutoValue_SettingsModel_SettingsConfig_ConfigKey(name, null);
                generatedBuilder.build();
            }
            ((AutoValue_SettingsModel.Builder) builder).details = configBuilder.build();
        }
        return builder.build();
    }

    @AutoValue.Builder
    public abstract static class SettingsBuilder {
        public abstract SettingsModel build();
    }

    @AutoValue
    public abstract static class SettingsBody {
        public abstract ImmutableList<SettingsBodyEntry> entries();

        public abstract String title();

        @AutoValue
        public abstract static class SettingsBodyEntry {
            public abstract byte[] data();

            public abstract String mimeType();
        }
    }

    @AutoValue
    public abstract static class SettingsHeader {
        public abstract String headerKey();

        public abstract String headerValue();
    }

    @AutoValue
    public abstract static class SettingsConfig {
        public abstract ConfigApp app();

        public abstract ConfigTiming timing();

        /**
         * A boxed Long, unlike the primitive duration below. withExpiry's duration argument is
         * written here, not into duration().
         */
        public abstract Long expiresAt();

        public abstract ImmutableList<FeatureSettings> features();

        public abstract String identifier();

        public abstract int count();

        public abstract String label();

        public abstract ConfigSource source();

        public abstract long duration();

        public abstract ConfigKey key();

        public abstract boolean enabled();

        public abstract SettingsConfigBuilder builder();

        @AutoValue
        public abstract static class FeatureSettings {
            public abstract FeatureReport report();

            public abstract FeatureMetrics metrics();

            public abstract FeatureLabel label();

            public abstract long timestamp();

            public abstract String title();

            @AutoValue
            public abstract static class FeatureLabel {
                public abstract String text();
            }

            @AutoValue
            public abstract static class FeatureMetrics {
                public abstract Double ratio();

                public abstract int count();

                public abstract long durationMillis();

                public abstract int rank();

                public abstract long totalBytes();

                public abstract boolean ready();

                @AutoValue.Builder
                public abstract static class FeatureMetricsBuilder {

                }
            }

            @AutoValue
            public abstract static class FeatureReport {
                public abstract Boolean enabled();

                public abstract ImmutableList<SettingsHeader> headers();

                public abstract FeatureReportDetails details();

                public abstract int version();

                @AutoValue.Builder
                public abstract static class FeatureReportBuilder {

                }

                @AutoValue
                public abstract static class FeatureReportDetails {
                    public abstract ImmutableList<FeatureEventSample> samples();

                    public abstract FeatureEventNode node();

                    public abstract FeatureEventInfo info();

                    public abstract ImmutableList<FeatureEventGroup> groups();

                    @AutoValue
                    public abstract static class FeatureEventSample {
                        public abstract long id();

                        public abstract String name();

                        public abstract long offset();

                        public abstract String value();
                    }

                    @AutoValue
                    public abstract static class FeatureEventInfo {
                        public abstract long count();

                        public abstract String title();

                        public abstract String description();
                    }

                    @AutoValue
                    public abstract static class FeatureEventNode {
                        public abstract FeatureEventNode parent();

                        public abstract ImmutableList<FeatureEventGroup.FeatureEventRecord> records();

                        public abstract int depth();

                        public abstract String key();

                        public abstract String value();
                    }

                    @AutoValue
                    public abstract static class FeatureEventGroup {
                        public abstract ImmutableList<FeatureEventRecord> records();

                        public abstract int size();

                        public abstract String name();

                        @AutoValue
                        public abstract static class FeatureEventRecord {
                            public abstract String key();

                            public abstract int level();

                            public abstract long start();

                            public abstract long end();

                            public abstract String message();

                            @AutoValue.Builder
                            public abstract static class FeatureEventRecordBuilder {

                            }
                        }
                    }
                }
            }
        }

        @AutoValue
        public abstract static class ConfigSource {
            public abstract String name();

            public abstract int level();

            public abstract String detail();

            public abstract boolean active();
        }

        @AutoValue
        public abstract static class ConfigKey {
            public abstract String value();
        }

        @AutoValue
        public abstract static class ConfigApp {
            public abstract String status();

            public abstract String updateUrl();

            public abstract String reportsUrl();

            public abstract String minidumpsUrl();

            public abstract String bundleId();

            public abstract ConfigAppLinks links();

            public abstract String orgId();

            @AutoValue
            public abstract static class ConfigAppLinks {
                public abstract String url();
            }
        }

        @AutoValue
        public abstract static class ConfigTiming {
            public abstract int version();

            public abstract int maxAge();

            public abstract long timestamp();

            public abstract String name();

            public abstract String url();

            public abstract String region();

            public abstract long size();

            public abstract int retries();

            public abstract boolean enabled();

            @AutoValue.Builder
            public abstract static class ConfigTimingBuilder {

            }
        }

        @AutoValue.Builder
        public abstract static class SettingsConfigBuilder {
            public abstract SettingsConfig build();

        }
    }
}
