package com.brilaza.nextplayer.back

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import video.Video

/**
 * Background play as the player hands it over. (Kept in src/test/pending, which Maven does not
 * compile, until PlayerActivity compiles in main and the service with it; then it moves to
 * src/test/java/com/brilaza/nextplayer/back.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundMusicServiceTest {

    /** Videos whose files give a 320x240 frame halfway through one second, for the thumbnail. */
    private fun videos(count: Int) = ArrayList((0 until count).map {
        val path = "/sdcard/v$it.mp4"
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        ShadowMediaMetadataRetriever.addFrame(path, 500_000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888))
        Video("id$it", "v$it.mp4", "Video $it", path, "f", "1000", "video/mp4",
            null, null, null, null, null, null, "60000", 0)
    })

    /** Starts the service with the intent the player sends when it leaves with background play on. */
    private fun start(list: ArrayList<Video>, index: Int, position: Long): Pair<BackgroundMusicService, Notification> {
        val intent = Intent(RuntimeEnvironment.getApplication(), BackgroundMusicService::class.java)
            .setAction(BackgroundMusicService.START_BACKGROND_PLAY_WITH)
            .putParcelableArrayListExtra("backgroundVideos", list)
            .putExtra("backgroundVideosIndex", index)
            .putExtra("backgroundVideosPosition", position)
        val service = Robolectric.buildService(BackgroundMusicService::class.java, intent)
            .create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(2325)
        assertEquals(notification, shadowOf(service).lastForegroundNotification)
        return service to notification
    }

    @Test
    fun playsTheHandedListFromItsIndexAndPositionUnderTheCurrentTitle() {
        val list = videos(3)
        val (service, notification) = start(list, 1, 7000L)

        assertEquals(list, service.videos)
        assertEquals("Video 1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A tap on the notification brings the player back at the same list, index and position.
        val back = shadowOf(notification.contentIntent).savedIntent
        assertEquals(list, back.getParcelableArrayListExtra<Video>("FromBackgroundVideos"))
        assertEquals(1, back.getIntExtra("FromBackgroundVideosIndex", -1))
        assertEquals(7000L, back.getLongExtra("FromBackgroundVideosPosition", -1L))
    }

    @Test
    fun aSingleVideoPlaysAndDismissingTheNotificationStopsTheService() {
        val (service, notification) = start(videos(1), 0, 0L)

        assertEquals("Video 0", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(1, shadowOf(notification.contentIntent).savedIntent
            .getParcelableArrayListExtra<Video>("FromBackgroundVideos")!!.size)

        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
