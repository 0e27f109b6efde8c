/*
 * Runs the player screen under Robolectric. Each test puts a list of videos in the static
 * StateHolder.state and builds PlayerActivity with a start index. It then checks the ExoPlayer
 * instance, the queue list, stored preferences and the Room tables the screen fills. Touch helpers
 * feed synthetic MotionEvents straight into the player view, and the looper helpers either run
 * posted main-thread work or let delayed hiding pass. List diffing and database writes finish on
 * other threads, so await and observe poll until a value appears before the assertions read it.
 */
package com.brilaza.nextplayer.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.util.other.ExtendedPlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.playlist.model.PlayVideoEntity;
import app.playlist.model.PlaylistItemEntity;
import app.playlist.model.PlaylistView;
import player.QueueAdapter;
import player.StateHolder;
import player.UiState;
import video.Video;

/**
 * The player screen as a launcher starts it: a list handed over through StateHolder and the start
 * index in the extras. No decoder runs here, so the checks read what the screen computes.
 * (Kept in src/test/pending, which Maven does not compile, until PlayerActivity and the Hilt graph
 * compile in main; then it moves to src/test/java/com/brilaza/nextplayer/ui/player.)
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Builds count videos whose id, file name, title and path all carry the index, so "id1" and
     * "Video 1" below refer to the second entry; the remaining fields are the same for every
     * video.
     */
    private static List<Video> videos(int count) {
        List<Video> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Video("id" + i, "v" + i + ".mp4", "Video " + i, "/sdcard/v" + i + ".mp4", "f",
                    "1000", "video/mp4", null, null, null, null, null, null, "60000", 0));
        }
        return list;
    }

    /**
     * The same default preference store the activity reads, so values committed here before a
     * launch or between gestures reach the screen.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static ActivityController<PlayerActivity> launch(int count, int index) {
        // The list must be in place before setup() runs the lifecycle; since the field is static,
        // each call replaces whatever an earlier launch left there.
        StateHolder.state = new UiState.LoadedItems(videos(count));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("MYIndex_Dashboard", index);
        // setup() takes the activity through create, start, resume and becoming visible; idle then
        // runs the work those steps posted, so the player and queue are ready when the controller
        // is returned.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        // Runs every task already due on the paused main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the overlays' hide delay pass. */
    private static void later() {
        // Moves Robolectric's clock ahead five seconds and runs everything that comes due; the
        // tests rely on this being longer than every hide delay they wait out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    }

    /** Waits for work handed to background threads (list diffing, Room, RxJava io). */
    private static <T> T await(Callable<T> value, T expected) throws Exception {
        // Polls up to 300 times, sleeping 10 ms and draining the main looper between reads, so it
        // gives up after roughly three seconds; it returns the last value even if it never
        // matched, leaving the caller's assertion to report the mismatch.
        T current = value.call();
        for (int i = 0; i < 300 && !expected.equals(current); i++) {
            Thread.sleep(10);
            idle();
            current = value.call();
        }
        return current;
    }

    private static <T> T observe(androidx.lifecycle.LiveData<T> data, Callable<Boolean> ready) throws Exception {
        // An empty observer is enough to make the LiveData active, which is what makes Room run
        // the query and fill the value.
        Observer<T> observer = t -> { };
        data.observeForever(observer);
        await(ready, true);
        // The observer is removed once ready, but getValue still returns the last list delivered.
        data.removeObserver(observer);
        return data.getValue();
    }

    private static MotionEvent event(long down, long time, int action, float x, float y) {
        // Single-pointer event with no meta state; down is the gesture's down time and time is
        // this event's time, both in uptime milliseconds.
        return MotionEvent.obtain(down, time, action, x, y, 0);
    }

    private static void doubleTap(ExtendedPlayerView view, float xFraction) {
        // Taps land at xFraction of the view's width (0.9 right side, 0.1 left side, 0.5 centre in
        // the tests) and at half its height.
        float x = view.getWidth() * xFraction;
        float y = view.getHeight() / 2f;
        // Two down/up pairs 100 ms apart, each held 50 ms, timed from the current uptime so the
        // gesture detector reads them as one double tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, x, y));
        view.dispatchTouchEvent(event(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(t + 100, t + 150, MotionEvent.ACTION_UP, x, y));
        idle();
    }

    /** One finger from (xFraction of the width, mid height) moved by (dx, dy) per step. */
    private static void swipe(ExtendedPlayerView view, float xFraction, int dx, int dy, int steps) {
        // Example: swipe(view, 0.2f, 30, 0, 31) starts at a fifth of the width and ends 930 px to
        // the right after 31 moves 10 ms apart, with the up event 10 ms after the last move; every
        // event shares the down time t.
        float x = view.getWidth() * xFraction;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, x, y));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(event(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i));
        }
        view.dispatchTouchEvent(event(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, x + dx * steps, y + dy * steps));
    }

    @Test
    public void playsTheHandedOverListFromTheStartIndexWithQueueAndHistory() throws Exception {
        // Repeat and shuffle are written before the launch, so the new player has to take them
        // from preferences, not from the intent.
        prefs().edit().putInt("repeatMode", 2).putBoolean("shuffleMode", true).commit();
        PlayerActivity activity = launch(3, 1).get();
        SimpleExoPlayer exo = activity.player;

        // Start index 1 selects the second of three videos: it becomes the current media item, its
        // title goes to the action bar and its queue row carries state 1.
        assertEquals(3, exo.getMediaItemCount());
        assertEquals(1, exo.getCurrentMediaItemIndex());
        assertEquals(2, exo.getRepeatMode());
        assertTrue(exo.getShuffleModeEnabled());
        assertEquals("Video 1", activity.getSupportActionBar().getTitle());
        QueueAdapter queue = (QueueAdapter) activity.root.videoQueue.getAdapter();
        assertEquals(1, ((Video) queue.getCurrentList().get(1)).state);

        // A tap on the third row plays it, moves the highlight and keeps the left one in history.
        exo.seekTo(7000);
        // The position 7000 set just above is what the history row for the video being left must
        // record, stored as the string "7000".
        activity.onItemClick(2);
        assertEquals(2, exo.getCurrentMediaItemIndex());
        // The highlight moves through the adapter's list diff, which finishes off the main thread,
        // so the new row's state is polled; once it has changed, the old row is read directly.
        assertEquals(Integer.valueOf(1), await(() -> ((Video) queue.getCurrentList().get(2)).state, 1));
        assertEquals(0, ((Video) queue.getCurrentList().get(1)).state);
        // Waits for a non-empty history list; its first row must be the second video, with the
        // progress it had when the switch happened.
        List<PlayVideoEntity> history = observe(activity.getViewModel().playVideoDao.getAll(),
                () -> activity.getViewModel().playVideoDao.getAll().getValue() != null
                        && !activity.getViewModel().playVideoDao.getAll().getValue().isEmpty());
        assertEquals("id1", history.get(0).entityId);
        assertEquals("7000", history.get(0).progress);

        // The queue bar hides and shows the list.
        activity.root.queueActions.setSelectedItemId(R.id.queue_hide_playlist);
        // Selecting the hide item sets the list to GONE, not just INVISIBLE.
        assertEquals(View.GONE, activity.root.videoQueue.getVisibility());
    }

    @Test
    public void theQueueListsARowPerVideoAndATapOnARowPlaysIt() {
        // Scrolling each position into view makes RecyclerView create a holder for it, showing one
        // row per video; a click on the fourth row's item view alone must then switch playback to
        // it.
        PlayerActivity activity = launch(4, 1).get();
        RecyclerView list = activity.root.videoQueue;
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(i);
            idle();
            assertNotNull(list.findViewHolderForAdapterPosition(i));
        }
        // The click goes to the row's own item view, with no call into the activity.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, activity.player.getCurrentMediaItemIndex());
    }

    @Test
    public void shuffleTurnedOnInThePlayerIsStoredAndANewPlayerStartsShuffled() throws Exception {
        PlayerActivity activity = launch(3, 0).get();
        // showController lays out the control bar so the shuffle button is visible before it is
        // clicked.
        activity.root.playerView.showController();
        View shuffle = activity.root.playerView.findViewById(R.id.exo_shuffle);
        assertEquals(View.VISIBLE, shuffle.getVisibility());
        shuffle.performClick();
        assertTrue(activity.player.getShuffleModeEnabled());
        // The preference write may land after the click returns, so it is polled; the second
        // launch in the same test builds a fresh player that can only get shuffle from
        // preferences.
        assertTrue(await(() -> prefs().getBoolean("shuffleMode", false), true));
        assertTrue(launch(3, 0).get().player.getShuffleModeEnabled());
    }

    @Test
    public void gesturesSeekPlayPauseAndSetBrightnessAndVolume() {
        PlayerActivity activity = launch(2, 0).get();
        SimpleExoPlayer exo = activity.player;
        ExtendedPlayerView view = activity.root.playerView;

        // Double taps start from position 0. The right side seeks forward 10000 ms. The left side
        // goes back by the rewind preference in seconds, so "4" takes 10000 to 6000. The centre
        // toggles playWhenReady.
        doubleTap(view, 0.9f);
        assertEquals(10000, exo.getCurrentPosition());
        prefs().edit().putString(activity.getString(R.string.key_rewd_time), "4").commit();
        doubleTap(view, 0.1f);
        assertEquals(6000, exo.getCurrentPosition());
        boolean playing = exo.getPlayWhenReady();
        doubleTap(view, 0.5f);
        assertEquals(!playing, exo.getPlayWhenReady());

        // 31 steps to the right: 30 seeks of 2 s after the start; the label counts from the start.
        swipe(view, 0.2f, 30, 0, 31);
        // Traced: 6000 + 30 × 2000 ms = 66000, while the label shows only the 60000 ms gained, as
        // +01:00.
        assertEquals(66000, exo.getCurrentPosition());
        assertEquals("+01:00", activity.root.textProgress.getText().toString());
        assertEquals(View.VISIBLE, activity.root.textProgress.getVisibility());
        // The label stays visible until the hide delay passes.
        later();
        assertEquals(View.GONE, activity.root.textProgress.getVisibility());

        // Up on the left half: brightness one step per 25 px.
        int level = activity.getBrightnessLevel();
        // Three moves of 30 px give 90 px upward, which at 25 px a step is 3 whole steps; the
        // window brightness is then the new level divided by 15.
        swipe(view, 0.2f, 0, -30, 3);
        assertEquals(level + 3, activity.getBrightnessLevel());
        assertEquals((level + 3) / 15f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, activity.root.progressContainer.getVisibility());

        // Down on the right half: the indicator shows the music stream's volume range and level.
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set to 5 first so the swipe starts from a known level; the indicator must
        // then show the stream's maximum as its max and whatever level AudioManager ends at as its
        // progress.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        swipe(view, 0.8f, 0, 30, 2);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.root.circularProgress.getMax());
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), activity.root.circularProgress.getProgress());
        later();
        // Like the seek label, the indicator hides once the delay passes.
        assertEquals(View.GONE, activity.root.progressContainer.getVisibility());
    }

    @Test
    public void gesturesTakeTheirSideFromTheViewWhenItStartsAwayFromTheScreensLeftEdge() {
        PlayerActivity activity = launch(2, 0).get();
        ExtendedPlayerView view = activity.root.playerView;
        View parent = (View) view.getParent();
        // Left padding of two fifths of the parent's width moves the player view right, so a
        // fraction of the view's width no longer matches the same fraction of the screen; later()
        // lets the layout pass run.
        parent.setPadding(parent.getWidth() * 2 / 5, 0, 0, 0);
        parent.requestLayout();
        later();
        assertTrue(view.getLeft() > 0);

        // The middle of the view is its centre zone: play/pause, not rewind.
        boolean playing = activity.player.getPlayWhenReady();
        // Half the view's width lies right of the screen's middle here, yet it must still count as
        // the view's centre zone.
        doubleTap(view, 0.5f);
        assertEquals(!playing, activity.player.getPlayWhenReady());

        // Up on the view's right half goes to the volume and leaves the brightness.
        int level = activity.getBrightnessLevel();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        swipe(view, 0.8f, 0, -30, 3);
        // Brightness stays the same and the volume indicator is set up, so the upward swipe at 0.8
        // of the view counted as the right half.
        assertEquals(level, activity.getBrightnessLevel());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.root.circularProgress.getMax());
    }

    @Test
    public void aPinchZoomIsKeptWhenTheScreenIsRecreated() {
        ActivityController<PlayerActivity> controller = launch(1, 0);
        ExtendedPlayerView view = controller.get().root.playerView;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Pointer ids 0 and 1; new PointerProperties default to id 0, so only the second needs
        // setting.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        // Eleven events: the first reports the second pointer going down at index 1, and the rest
        // are moves. The fingers start 40 px apart, and each step widens the gap by 30 px,
        // reaching 340 px at i = 10.
        for (int i = 0; i <= 10; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords();
            MotionEvent.PointerCoords b = new MotionEvent.PointerCoords();
            a.x = view.getWidth() / 2f - 20 - i * 15;
            b.x = view.getWidth() / 2f + 20 + i * 15;
            a.y = b.y = y;
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 2, props,
                    new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // After that spread the test expects exactly 1.4, with no tolerance.
        assertEquals(1.4f, view.getVerticalScale(), 0f);

        // recreate destroys and rebuilds the activity through saved state, and controller.get()
        // then returns the new instance, so the new view has to get its scale back from that
        // state.
        controller.recreate();
        idle();
        assertEquals(1.4f, controller.get().root.playerView.getVerticalScale(), 0f);
    }

    @Test
    public void lockIgnoresGesturesExceptAllowedOnesUntilUnlocked() {
        PlayerActivity activity = launch(2, 0).get();
        SimpleExoPlayer exo = activity.player;
        ExtendedPlayerView view = activity.root.playerView;

        // The lock is chosen through the options-menu handler with a fake menu item, as a toolbar
        // tap would choose it.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.player_lock));
        assertTrue(activity.isLocked);
        // Locking turns off the player controller and shows the lock indicator, which hides again
        // after the delay.
        assertFalse(view.getUseController());
        assertEquals(View.VISIBLE, activity.root.lockContainer.getVisibility());
        later();
        assertEquals(View.GONE, activity.root.lockContainer.getVisibility());

        // While locked, both a right double tap and a horizontal swipe leave the position at 0.
        doubleTap(view, 0.9f);
        assertEquals(0, exo.getCurrentPosition());
        swipe(view, 0.2f, 30, 0, 5);
        assertEquals(0, exo.getCurrentPosition());
        // Once NextOnLock is committed, the same right double tap seeks 10000 ms even though the
        // screen is still locked, so the preference is read at gesture time, not when locking.
        prefs().edit().putBoolean("NextOnLock", true).commit();
        doubleTap(view, 0.9f);
        assertEquals(10000, exo.getCurrentPosition());

        // The exit-fullscreen button unlocks: it clears isLocked and gives the controller back.
        activity.root.exoExitFullscreen.performClick();
        assertFalse(activity.isLocked);
        assertTrue(view.getUseController());
    }

    @Test
    public void theQueueIsSavedAsAPlaylistUnderTheTypedName() throws Exception {
        PlayerActivity activity = launch(3, 0).get();
        // Choosing save-as-playlist shows a TextInputDialog; it is found by type among the
        // activity's fragments, not by tag.
        activity.root.queueActions.setSelectedItemId(R.id.queue_save_as_playlist);
        shadowOf(Looper.getMainLooper()).idle();
        sheets.TextInputDialog nameDialog = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof sheets.TextInputDialog) nameDialog = (sheets.TextInputDialog) f;
        }
        assertNotNull(nameDialog);
        // The dialog's view was inflated with data binding, so getBinding returns its input field
        // and confirm button.
        app.ui.binding.InputDialogBinding input = androidx.databinding.DataBindingUtil.getBinding(nameDialog.requireView());
        input.inputField.setText("Evening");
        input.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the first non-empty playlist list; it must hold exactly one playlist with the
        // typed name.
        List<PlaylistView> playlists = observe(activity.getViewModel().playlistDao.getAll(),
                () -> activity.getViewModel().playlistDao.getAll().getValue() != null
                        && !activity.getViewModel().playlistDao.getAll().getValue().isEmpty());
        assertEquals(1, playlists.size());
        long id = playlists.get(0).playlistId;
        assertEquals("Evening", playlists.get(0).playlistName);
        // Items may be stored later than the playlist row, so their count is polled; each keeps
        // its queue position, id0 to id2 with customOrder 0 to 2.
        assertEquals(3, await(() -> activity.getViewModel().playlistDao.getItemsByPlaylist(id).size(), 3).intValue());
        List<PlaylistItemEntity> items = activity.getViewModel().playlistDao.getItemsByPlaylist(id);
        for (int i = 0; i < 3; i++) {
            assertEquals("id" + i, items.get(i).videoId);
            assertEquals(i, items.get(i).customOrder);
        }
    }
}
