/*
 * Applies a newly chosen theme: onPreferenceChange parses the string value as an integer night
 * mode and passes it to ThemeUtils; the java.util.prefs callback does nothing.
 */
package com.brilaza.nextplayer.ui.player.settings;

import androidx.preference.Preference;

import theme.ThemeUtils;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public final class HeaderPreferenceChangeListener implements PreferenceChangeListener, Preference.OnPreferenceChangeListener {
    @Override
    public void preferenceChange(PreferenceChangeEvent pce) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object changedValue) {
        boolean handled;
        // Returning true lets the preference store the value, for example "-1" becomes -1; a
        // non-string value is rejected and not saved, and a non-numeric string makes parseInt
        // throw.
        if (changedValue instanceof String) {
            int nightMode = Integer.parseInt((String)changedValue);
            ThemeUtils.setNightMode(nightMode);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
