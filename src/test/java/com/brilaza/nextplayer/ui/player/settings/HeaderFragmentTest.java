/*
 * Opens the settings tab of the main screen through the shared Start helpers and checks what three
 * preferences do when used. The theme choice sets the app-wide night mode, the terms entry shows
 * an error toast when no app can open it, and the gestures-on-lock dialog stores a checked item at
 * once. The After method puts the night mode back after each test.
 */
package com.brilaza.nextplayer.ui.player.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.player.ui.GestureOnLockDialog;

/**
 * The settings tab as the main screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderFragmentTest {

    private static HeaderFragment openSettings() {
        // Launches the app, moves to the next activity, selects the settings tab by its menu id
        // and returns the fragment shown; the cast fails if any other fragment is showing.
        Activity main = Start.INSTANCE.openNext(Start.INSTANCE.launch());
        Start.INSTANCE.select(main, R.id.headerFragment);
        return (HeaderFragment) Start.INSTANCE.shownFragment(main);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void followSystemTheme() {
        // The default night mode is process-wide static state in AppCompatDelegate, so without
        // this reset a dark choice would carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void darkThemeChoiceSetsTheNightMode() {
        HeaderFragment settings = openSettings();
        Preference theme = settings.findPreference(settings.getString(R.string.key_them));
        // callChangeListener runs the preference's listener with the value a user would pick and
        // must return true to accept it; "2" has to give MODE_NIGHT_YES.
        assertTrue(theme.callChangeListener("2"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void termsLinkThatNoAppOpensShowsTheError() {
        HeaderFragment settings = openSettings();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, which is the case the toast has to cover.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findPreference(settings.getString(R.string.term_of_service)).performClick();
        assertEquals(settings.getString(R.string.error_unable_proceed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gesturesOnLockCheckboxIsKeptAndDismissCloses() {
        HeaderFragment settings = openSettings();
        settings.findPreference(settings.getString(R.string.key_gesture_on_lock)).performClick();
        idle();
        GestureOnLockDialog dialog = (GestureOnLockDialog) settings.getParentFragmentManager()
                .findFragmentByTag("GestureOnLockDialog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ListView list = alert.getListView();
        // performItemClick at position 2 ticks the third entry, and the preference is already true
        // before any button is pressed.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getBoolean("PreviousOnLock", false));

        // The positive button closes the dialog, so its fragment is no longer added.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isAdded());
    }
}
