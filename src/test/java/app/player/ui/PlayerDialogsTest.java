/*
 * Robolectric tests of the player's equalizer dialog, speed sheet and options sheet. Each test
 * first seeds default preferences. It then puts a one-video list in StateHolder.state, launches
 * PlayerActivity, and opens a fragment by feeding a menu item to onOptionsItemSelected and looking
 * it up by tag. It then drives the widgets and checks the player, the widget state and the saved
 * preferences. The main looper is paused, so idle() runs after each step to let posted
 * transactions and callbacks finish before the assertions.
 */
package app.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import player.StateHolder;
import player.UiState;
import video.Video;

/**
 * The player's dialogs and sheets as the player opens them from its toolbar menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDialogsTest {

    /**
     * The same default store the player writes to, so tests can seed values before launch and read
     * back what the dialogs saved.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every task queued on the paused main looper. Without it, committed fragment
     * transactions and posted callbacks would not yet have run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PlayerActivity launch() {
        // Set before the activity is built, so the player starts on this single video.
        StateHolder.state = new UiState.LoadedItems(Collections.singletonList(
                new Video("id0", "v0.mp4", "Video 0", "/sdcard/v0.mp4", "f", "1000", "video/mp4",
                        null, null, null, null, null, null, "60000", 0)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        // setup() takes the activity through create, start and resume; the idle then flushes
        // whatever those steps posted.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static Fragment open(PlayerActivity activity, int menuItem, String tag) {
        // The fragment is added by a transaction, so the looper is idled before the lookup by tag.
        activity.onOptionsItemSelected(new RoboMenuItem(menuItem));
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the equalizer; its emulated effect is given the ±1500 mB range a device reports. */
    private static EqualizerDialog openEqualizer(PlayerActivity activity) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The callback runs before the dialog attaches, so the range is on the effect before the
        // dialog builds its sliders. With -1500..1500 mB a slider spans 0..3000, and level =
        // progress - 1500.
        fragments.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
                ((EqualizerDialog) f).equalizer.setParameter(new int[]{Equalizer.PARAM_LEVEL_RANGE}, new short[]{-1500, 1500});
                // Unregistering after the first fragment means only this dialog is cast. A later
                // open registers a fresh callback; the false flag keeps it off child fragment
                // managers.
                fm.unregisterFragmentLifecycleCallbacks(this);
            }
        }, false);
        return (EqualizerDialog) open(activity, R.id.player_equalizer, "EqualizerDialog");
    }

    /**
     * A key press counts as a user change, unlike setProgress. It moves the bar by its key
     * increment, which is max/20: 3000/20 = 150.
     */
    private static void stepRight(SeekBar bar) {
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @Test
    public void bandDraggedSetsTheEqualizerAndIsRestoredOnReopen() {
        // Written before launch so the player finds the equalizer enabled when it starts.
        prefs().edit().putBoolean("playerEqEnabled", true).commit();
        PlayerActivity activity = launch();
        EqualizerDialog dialog = openEqualizer(activity);
        SeekBar band2 = dialog.bodyBinding.band2;
        // Progress 1500 is the middle of 0..3000, a level of 0 mB.
        band2.setProgress(1500);
        stepRight(band2);

        // 1500 + 150 = 1650 on the slider, 1650 - 1500 = 150 mB on band 2; the preference keeps
        // the progress, not the level.
        assertEquals(1650, band2.getProgress());
        assertEquals(150, dialog.equalizer.getBandLevel((short) 2));
        assertEquals(1650, prefs().getInt("playerEqBandLvl2", -1));

        dialog.dismiss();
        idle();
        // A new dialog instance reads the saved progress back, so band 2 starts at 1650 again.
        assertEquals(1650, openEqualizer(activity).bodyBinding.band2.getProgress());
    }

    @Test
    public void presetMovesTheSlidersAndTheFirstDragGoesBackToCustom() {
        prefs().edit().putBoolean("playerEqEnabled", true).commit();
        PlayerActivity activity = launch();
        EqualizerDialog dialog = openEqualizer(activity);
        // The emulated effect does not apply presets itself: these levels stand for the preset's.
        for (short band = 0; band < 5; band++) {
            // Band 0 at 600 mB should show as slider progress 600 + 1500 = 2100 once the preset is
            // applied.
            dialog.equalizer.setBandLevel(band, (short) (band == 0 ? 600 : 0));
        }
        // Spinner position 3 maps to equalizer preset 2, one below, since position 0 is custom;
        // the preference stores the position.
        dialog.headBinding.presetSpinner.setSelection(3, false);
        idle();

        assertEquals(2, dialog.equalizer.getCurrentPreset());
        assertEquals(3, prefs().getInt("playerPresetValue", -1));
        assertEquals(2100, dialog.bodyBinding.band0.getProgress());

        // A single user step on any band sends the spinner and the saved preset back to position
        // 0.
        stepRight(dialog.bodyBinding.band1);
        idle();
        assertEquals(0, dialog.headBinding.presetSpinner.getSelectedItemPosition());
        assertEquals(0, prefs().getInt("playerPresetValue", -1));
    }

    @Test
    public void speedStepsStopAtThreeAndResetClosesTheSheet() {
        // Starting at 2.5, three next clicks would go past 3.0 if unbounded; the sheet holds the
        // value at 3.0 and disables the button.
        prefs().edit().putFloat("playerSpeed", 2.5f).commit();
        PlayerActivity activity = launch();
        SpeedPitchSheet sheet = (SpeedPitchSheet) open(activity, R.id.player_speed, "SpeedPitchSheet");
        for (int i = 0; i < 3; i++) {
            sheet.binding.nextButton.performClick();
        }
        assertEquals(3.0f, sheet.binding.speedSlider.getValue(), 0f);
        assertEquals(3.0f, activity.player.getPlaybackParameters().speed, 0f);
        assertEquals(3.0f, activity.player.getPlaybackParameters().pitch, 0f);
        assertFalse(sheet.binding.nextButton.isEnabled());

        // Reset sets speed 1.0, saves it and dismisses the sheet; the idle lets the dismissal
        // transaction run before the tag lookup.
        sheet.binding.resetButton.performClick();
        idle();
        assertEquals(1.0f, activity.player.getPlaybackParameters().speed, 0f);
        assertEquals(1.0f, prefs().getFloat("playerSpeed", 0f), 0f);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SpeedPitchSheet"));
    }

    /** The view model keeps the repeat mode from a background coroutine. */
    private static int savedRepeatMode(int expected) throws InterruptedException {
        // The write happens off the main thread, so idling the looper does not wait for it. The
        // loop polls up to 300 x 10 ms, about 3 s, and then returns whatever is stored.
        for (int i = 0; i < 300 && prefs().getInt("repeatMode", -1) != expected; i++) {
            Thread.sleep(10);
        }
        return prefs().getInt("repeatMode", -1);
    }

    @Test
    public void repeatButtonCyclesAndKeepsTheRepeatMode() throws InterruptedException {
        // Seeding mode 1 lets the test follow the cycle 1 to 0 to 2 through two clicks.
        prefs().edit().putInt("repeatMode", 1).commit();
        PlayerActivity activity = launch();
        PlayerOptionsSheet sheet = (PlayerOptionsSheet) open(activity, R.id.player_options, "PlayerOptionsSheet");
        // Mode 1 (one) shows as the button's second state.
        assertEquals(2, sheet.binding.repeatButton.state);

        sheet.binding.repeatButton.performClick();
        idle();
        assertEquals(0, activity.player.getRepeatMode());
        assertEquals(0, savedRepeatMode(0));

        sheet.binding.repeatButton.performClick();
        idle();
        assertEquals(2, activity.player.getRepeatMode());
        assertEquals(2, savedRepeatMode(2));
    }
}
