package config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Reads the settings screen's preferences, whose keys are string resources.
 */
public final class AppPreferences {
    private static final long AUTO_LOCK_DELAY_MS = 5000L;

    private final Context context;

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(int keyRes, String defaultValue) {
        return preferences.getString(context.getString(keyRes), defaultValue);
    }

    /** For list preferences that keep a number as text. */
    public int getInt(int keyRes, String defaultValue) {
        return Integer.parseInt(getString(keyRes, defaultValue));
    }

    public boolean getBoolean(int keyRes, boolean defaultValue) {
        return preferences.getBoolean(context.getString(keyRes), defaultValue);
    }

    /** Auto-lock delay in milliseconds; the settings screen offers no choice for it. */
    public long getAutoLockDelay() {
        return AUTO_LOCK_DELAY_MS;
    }
}
