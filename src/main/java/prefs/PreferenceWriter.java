/*
 * Stores one boolean preference under the given key; apply() queues the write and returns without
 * waiting for it.
 */
package prefs;

import android.content.SharedPreferences;

public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static void writeBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
