package navigator

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.brilaza.nextplayer.back.BackgroundMusicService
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

/**
 * The media session's queue for the background service: one item per window, described by the
 * service's video at the same index.
 */
class PlaylistNavigator(
    private val service: BackgroundMusicService,
    mediaSession: MediaSessionCompat,
    maxQueueSize: Int,
) : TimelineQueueNavigator(mediaSession, maxQueueSize) {

    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        val video = service.videos[windowIndex]
        return MediaDescriptionCompat.Builder()
            .setMediaId(video.address)
            .setTitle(video.displayName)
            .build()
    }
}
