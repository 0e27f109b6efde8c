/*
 * Stores one int preference under the given key; apply() queues the write and returns without
 * waiting for it.
 */
package config;

import android.content.SharedPreferences;

public final class SettingsWriter {
    private SettingsWriter() {
    }

    public static void writeInt(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
