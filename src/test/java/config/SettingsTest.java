package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.brilaza.nextplayer.ui.player.settings.HeaderPreferenceChangeListener;

import prefs.PreferenceWriter;
import theme.ThemeUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {

    @Test
    public void aSettingWrittenByOneCallerIsReadByAnotherUnderTheSameKey() {
        Context context = RuntimeEnvironment.getApplication();
        // Each screen gets its own reference; they share one preferences file.
        AppSettings writer = new AppSettings(context);
        AppSettings reader = new AppSettings(context);

        // The dashboard's view switch, read by the folder and video adapters.
        PreferenceWriter.writeBoolean(writer.preferences, "folderListViewMode", true);
        assertTrue(reader.isGridMode());
        // The equalizer dialog's writes, read back when it opens again.
        SettingsWriter.writeInt(writer.preferences, "playerPresetValue", 3);
        SettingsWriter.writeInt(writer.preferences, "playerBassValue", 500);
        SettingsWriter.writeInt(writer.preferences, "playerVirtualizerValue", 700);
        assertEquals(3, reader.getPresetIndex());
        assertTrue(reader.isEqualizerActive());
        assertEquals(500, reader.getBassStrength());
        assertEquals(700, reader.getVirtualizerStrength());
        // The speed/pitch sheet writes the pitch directly and the speed through the settings.
        writer.preferences.edit().putFloat("playerPitch", 1.5f).apply();
        writer.setSpeed(2.0f);
        assertEquals(1.5f, reader.getPitch(), 0f);
        assertEquals(2.0f, reader.getSpeed(), 0f);

        // The settings screen keeps numbers as text under its resource keys.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(com.brilaza.nextplayer.R.string.key_ffwd_time), "30").apply();
        assertEquals(30, new AppPreferences(context).getInt(com.brilaza.nextplayer.R.string.key_ffwd_time, "10"));
    }

    @Test
    public void theThemeSettingBecomesTheDefaultNightMode() {
        // Picked on the settings screen...
        assertTrue(new HeaderPreferenceChangeListener().onPreferenceChange(null, "2"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // ...and applied again by the launcher from the saved text.
        ThemeUtils.setNightMode("-1");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
