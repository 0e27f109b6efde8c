/*
 * Provides a Config and an AppUtils state, and accepts a ConfigValue.
 */
package app.config;

import app.support.AppUtils;

public interface ConfigSource extends Cloneable {

    Config getConfig();

    AppUtils getState();

    void setConfig(ConfigValue config);
}
