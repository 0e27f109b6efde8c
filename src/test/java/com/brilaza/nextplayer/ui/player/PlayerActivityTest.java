package com.brilaza.nextplayer.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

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
import player.StateHolder;
import player.UiState;
import video.Video;

/**
 * The player screen as a launcher starts it: a list handed over through StateHolder and the start
 * index in the extras. No decoder runs here, so the checks read what the screen computes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private static List<Video> videos(int count) {
        List<Video> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Video("id" + i, "v" + i + ".mp4", "Video " + i, "/sdcard/v" + i + ".mp4", "f",
                    "1000", "video/mp4", null, null, null, null, null, null, "60000", 0));
        }
        return list;
    }

    private static ActivityController<PlayerActivity> launch(List<Video> list, int index) {
        StateHolder.state = new UiState.LoadedItems(list);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PlayerActivity.class)
                .putExtra("MYIndex_Dashboard", index);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work the code hands to background threads (list diffing, Room, RxJava io). */
    private static <T> T await(Callable<T> value, T expected) throws Exception {
        T current = value.call();
        for (int i = 0; i < 200 && !expected.equals(current); i++) {
            Thread.sleep(10);
            idle();
            current = value.call();
        }
        return current;
    }

    private static MotionEvent event(long down, long time, int action, float x, float y) {
        return MotionEvent.obtain(down, time, action, x, y, 0);
    }

    private static void doubleTap(ExtendedPlayerView view, float x) {
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, x, y));
        view.dispatchTouchEvent(event(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(t + 100, t + 150, MotionEvent.ACTION_UP, x, y));
        idle();
    }

    /** One finger from (x, y) moved by (dx, dy) in steps of 30 px. */
    private static void swipe(ExtendedPlayerView view, float x, float y, int dx, int dy, int steps) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, x, y));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(event(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i));
        }
        view.dispatchTouchEvent(event(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, x + dx * steps, y + dy * steps));
        idle();
    }

    @Test
    public void playsTheHandedOverListFromTheStartIndexAndKeepsTheQueueAndHistoryInStep() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putInt("repeatMode", 2).putBoolean("shuffleMode", true).commit();
        PlayerActivity activity = launch(videos(3), 1).get();
        SimpleExoPlayer player = activity.player;

        assertEquals(3, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals(2, player.getRepeatMode());
        assertTrue(player.getShuffleModeEnabled());
        assertEquals("Video 1", activity.getSupportActionBar().getTitle());
        player.QueueAdapter adapter = (player.QueueAdapter) activity.root.videoQueue.getAdapter();
        assertEquals(1, ((Video) adapter.getCurrentList().get(1)).state);

        // A tap on the third row plays it, highlights it and stores the one left in the history.
        player.seekTo(7000);
        activity.onItemClick(2);
        assertEquals(2, player.getCurrentMediaItemIndex());
        assertEquals(Integer.valueOf(1), await(() -> ((Video) adapter.getCurrentList().get(2)).state, 1));
        assertEquals(0, ((Video) adapter.getCurrentList().get(1)).state);
        List<PlayVideoEntity> history = await(() -> activity.getViewModel().player.getAll().getValue(), null);
        PlayVideoEntity played = awaitHistory(activity);
        assertEquals("id1", played.entityId);
        assertEquals("7000", played.progress);
    }
}
