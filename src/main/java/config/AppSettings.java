package config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's own settings, kept in the default SharedPreferences. Callers write through
 * SettingsWriter / PreferenceWriter with the same keys these getters read.
 */
public final class AppSettings {
    /** Written by the player when its equalizer switch is toggled. */
    public static final String KEY_EQUALIZER_ENABLED = "playerEqEnabled";

    public final SharedPreferences preferences;

    public AppSettings(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The folder and video lists show a grid when true (written by the dashboard's view switch). */
    public boolean isGridMode() {
        return preferences.getBoolean("folderListViewMode", false);
    }

    /** Spinner position of the equalizer preset; 0 is the custom entry. */
    public int getPresetIndex() {
        return preferences.getInt("playerPresetValue", 0);
    }

    public boolean isEqualizerEnabled() {
        return preferences.getBoolean(KEY_EQUALIZER_ENABLED, false);
    }

    /** A real preset (not the custom entry) is selected. */
    public boolean isEqualizerActive() {
        return getPresetIndex() > 0;
    }

    public int getBassStrength() {
        return preferences.getInt("playerBassValue", 0);
    }

    public int getVirtualizerStrength() {
        return preferences.getInt("playerVirtualizerValue", 0);
    }

    public float getSpeed() {
        return preferences.getFloat("playerSpeed", 1.0f);
    }

    public void setSpeed(float speed) {
        preferences.edit().putFloat("playerSpeed", speed).apply();
    }

    public float getPitch() {
        return preferences.getFloat("playerPitch", 1.0f);
    }
}
