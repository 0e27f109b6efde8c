package config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.brilaza.nextplayer.R;

/**
 * Reads the settings screen's preferences, whose keys are string resources.
 */
public final class AppPreferences {
    private final Context context;

    public final SharedPreferences preferences;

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

    /** Auto-lock delay in milliseconds; the preference holds seconds. */
    public long getAutoLockDelay() {
        return getInt(R.string.key_autolock_delay, "5") * 1000L;
    }
}
