/*
 * Robolectric tests of handing playback to BackgroundMusicService when the player is left.
 * leavePlayer stores the IsBackPlay flag, puts the list in StateHolder.state, and builds
 * PlayerActivity on an index extra. It then seeks, pauses and stops the activity and returns the
 * service intent it started, or null. start() runs the service on that intent and idles the
 * looper. It fetches notification 2325 and requires it to be the foreground notification. The
 * tests then check the list, the title, the extras of the content intent, the delete intent, a
 * missing thumbnail and a recreated player.
 */
package com.brilaza.nextplayer.back

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Looper
import androidx.preference.PreferenceManager
import com.brilaza.nextplayer.ui.player.PlayerActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.util.ReflectionHelpers
import player.StateHolder
import player.UiState
import video.Video

/** Background play as the player hands it over when the user leaves it. */
@RunWith(RobolectricTestRunner::class)
class BackgroundMusicServiceTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Videos whose files give a 320x240 frame halfway through one second, for the thumbnail. */
    private fun videos(count: Int) = ArrayList((0 until count).map {
        // The metadata shadow keys everything by path, so a path never registered here, like the
        // bare video's, yields no frame.
        val path = "/sdcard/v$it.mp4"
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        ShadowMediaMetadataRetriever.addFrame(path, 500_000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888))
        Video("id$it", "v$it.mp4", "Video $it", path, "f", "1000", "video/mp4",
            null, null, null, null, null, null, "60000", 0)
    })

    /** Opens the player on the list at index, seeks to position and leaves it for the home screen. */
    private fun leavePlayer(list: List<Video>, index: Int, position: Long, backPlay: Boolean): Intent? {
        // commit() writes at once, so the flag is in place when the player is stopped.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IsBackPlay", backPlay).commit()
        StateHolder.state = UiState.LoadedItems(list)
        // The index extra picks the video the player starts on.
        val intent = Intent(app, PlayerActivity::class.java).putExtra("MYIndex_Dashboard", index)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        controller.get().player!!.seekTo(position)
        // Pause then stop is how the user leaves the player; any service start happens here, and
        // nextStartedService stays null when none was started.
        controller.pause().stop()
        return shadowOf(app).nextStartedService
    }

    /** Runs the service on the player's intent; it posts its notification in the foreground. */
    private fun start(intent: Intent): Pair<BackgroundMusicService, Notification> {
        // create() and then one start command, with flags 0 and start id 1, as the system would
        // deliver.
        val service = Robolectric.buildService(BackgroundMusicService::class.java, intent)
            .create().startCommand(0, 1).get()
        // Idling lets anything the service posted run before its notification is read.
        shadowOf(Looper.getMainLooper()).idle()
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(2325)
        assertEquals(notification, shadowOf(service).lastForegroundNotification)
        return service to notification
    }

    @Test
    fun leavingThePlayerPlaysItsListOnFromTheSameVideoAndPosition() {
        // With the flag off, leaving the player starts no service.
        assertNull(leavePlayer(videos(3), 1, 7000L, backPlay = false))

        val list = videos(3)
        val (service, notification) = start(leavePlayer(list, 1, 7000L, backPlay = true)!!)
        // The service holds a list equal to the one the player was given.
        assertEquals(list, service.videos)
        assertEquals("Video 1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A tap on the notification brings the player back at the same list, index and position.
        val back = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PlayerActivity::class.java.name, back.component!!.className)
        // The extras carry the list, index 1 and 7000 ms exactly as the player left them.
        assertEquals(list, back.getParcelableArrayListExtra<Video>("FromBackgroundVideos"))
        assertEquals(1, back.getIntExtra("FromBackgroundVideosIndex", -1))
        assertEquals(7000L, back.getLongExtra("FromBackgroundVideosPosition", -1L))

        // Playing on moves the place without a new notification; the player opened from it
        // takes the place the service has reached.
        ReflectionHelpers.getField<SimpleExoPlayer>(service, "player").seekTo(2, 20000L)
        // The extras still say index 1 at 7000 ms, yet the rebuilt player is at index 2 and 20000
        // ms.
        val reopened = Robolectric.buildActivity(PlayerActivity::class.java, back).setup().get().player!!
        assertEquals(2, reopened.currentMediaItemIndex)
        assertEquals(20000L, reopened.currentPosition)
    }

    @Test
    fun aSingleVideoPlaysOnAndDismissingTheNotificationStopsTheService() {
        val (service, notification) = start(leavePlayer(videos(1), 0, 0L, backPlay = true)!!)

        assertEquals("Video 0", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The content intent carries the one-video list.
        assertEquals(1, shadowOf(notification.contentIntent).savedIntent
            .getParcelableArrayListExtra<Video>("FromBackgroundVideos")!!.size)

        // The delete intent is sent when the notification is dismissed; idling delivers it to the
        // service, which stops itself.
        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aVideoTheThumbnailerCannotReadPlaysOnWithoutAnIcon() {
        // Its path is never registered with the metadata shadow, so no frame can be read for a
        // thumbnail.
        val bare = Video("idb", "bare.mp4", "Bare", "/sdcard/bare.mp4", "f", "1000", "video/mp4",
            null, null, null, null, null, null, "60000", 0)
        val (_, notification) = start(leavePlayer(listOf(bare), 0, 0L, backPlay = true)!!)
        assertEquals("Bare", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Without a frame the notification is still posted with the title, but it has no large
        // icon.
        assertNull(notification.getLargeIcon())
    }

    @Test
    fun aPlayerRebuiltForASettingsChangeStartsNoBackgroundPlay() {
        // The flag is on, so only the recreation can explain why no service starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IsBackPlay", true).commit()
        StateHolder.state = UiState.LoadedItems(videos(2))
        // recreate() destroys and rebuilds the activity as a configuration change does; that stop
        // must not hand playback to the service.
        Robolectric.buildActivity(PlayerActivity::class.java, Intent(app, PlayerActivity::class.java)).setup().recreate()
        assertNull(shadowOf(app).nextStartedService)
    }
}
