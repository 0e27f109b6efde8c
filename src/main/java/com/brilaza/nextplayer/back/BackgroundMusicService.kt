/*
 * Plays a list of local video files in a background service with a media notification and a media
 * session. onStartCommand reads the list, the start index and position, and the speed, pitch,
 * shuffle and repeat settings from an intent. It builds one concatenated media source from the
 * files, prepares and seeks the player, then hands the player to the notification manager and the
 * media session connector. The notification adapter looks up titles and thumbnails in the shared
 * videos list by the player's current window index. The notification listener puts the service in
 * the foreground when a notification is posted and stops it when the notification is cancelled.
 */
package com.brilaza.nextplayer.back

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.MediaStore
import android.support.v4.media.session.MediaSessionCompat
import android.util.Size
import androidx.media.session.MediaButtonReceiver
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.brilaza.nextplayer.R
import video.Video
import com.brilaza.nextplayer.ui.player.PlayerActivity
import navigator.PlaylistNavigator
import java.io.File
import java.io.IOException

class BackgroundMusicService : Service() {

    /**
     * Replaced by each start command; its order matches the concatenated source, so a player
     * window index i always means videos[i] in the notification adapter.
     */
    lateinit var videos: List<Video>
    /**
     * Start window and offset from the intent, used only for the seek after prepare.
     */
    private var videoIndex = 0
    private var videoPosition = 0L

    private lateinit var player: SimpleExoPlayer
    private lateinit var cms: ConcatenatingMediaSource

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var sessionConnector: MediaSessionConnector
    private lateinit var playerNotificationManager: PlayerNotificationManager

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, LOG_TAG)

        // Becoming-noisy handling pauses playback when audio output is unplugged, and passing true
        // with the attributes lets the player manage audio focus itself.
        player = SimpleExoPlayer.Builder(this).build()
        player.run {
            setHandleAudioBecomingNoisy(true)
            setAudioAttributes(AudioAttributes.DEFAULT, true)
        }
        sessionConnector = MediaSessionConnector(mediaSession)

        // Notification channels exist only from Android O, so on older versions the channel id
        // given to the builder is not backed by a created channel.
        if (Util.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            // Low importance posts the media notification without sound.
            val importance = android.app.NotificationManager.IMPORTANCE_LOW
            val defaultNotificationChannel =
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.id_nc_back_play_name),
                    importance
                )
            defaultNotificationChannel.description =
                getString(R.string.id_nc_back_play_desc)
            notificationManager.createNotificationChannel(defaultNotificationChannel)
        }
        // The adapter and listener are property initializers declared below, which run during
        // construction, before onCreate, so both are set by the time they are passed here.
        playerNotificationManager = PlayerNotificationManager.Builder(
            this,
            NOTIFICATION_ID,
            CHANNEL_ID,
            descriptionAdapter,
        ).setNotificationListener(
            notificationListener
        ).build()


        playerNotificationManager.apply {
            setUseNextActionInCompactView(true)
            setUsePreviousActionInCompactView(true)
        }
        playerNotificationManager.setUseFastForwardAction(true)
    }

    /**
     * On Q and above a 640x480 thumbnail is built from the file, or null when the file gives no
     * picture. Below Q a MICRO_KIND thumbnail is built from the path and may be null.
     */
    fun loadVideoThumbnail(path: String): Bitmap? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return try {
                ThumbnailUtils.createVideoThumbnail(
                    File(path), Size(640, 480), null
                )
            } catch (e: IOException) {
                null
            }
        }

        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND)
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * livePlayer is cleared first so nothing reaches the player through it after release; the
     * connector and the notification manager are detached before the player is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        livePlayer = null
        mediaSession.isActive = false
        mediaSession.release()
        sessionConnector.setPlayer(null)
        playerNotificationManager.setPlayer(null)
        player.playWhenReady = false
        player.release()
    }

    /**
     * START_STICKY lets the system recreate the service with a null intent, which the null check
     * skips.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            when (intent.action) {
                START_BACKGROND_PLAY_WITH -> {
                    // Without the list extra, nothing is changed and the service keeps its
                    // previous state.
                    if (intent.extras!!.containsKey("backgroundVideos")) {
                        // Defaults of 1F give normal speed and pitch when the sender leaves them
                        // out.
                        val speed = intent.getFloatExtra("backgroundVideosSpeed", 1F)
                        val pitch = intent.getFloatExtra("backgroundVideosPitch", 1F)
                        val playWhenReady =
                            intent.getBooleanExtra("sendingVideoPlayWhenReadyToBack", true)
                        val param = PlaybackParameters(speed, pitch)
                        player.setPlaybackParameters(param)
                        player.shuffleModeEnabled =
                            intent.getBooleanExtra("backgroundVideosShuffle", false)
                        player.repeatMode = intent.getIntExtra("backgroundVideosRepeat", Player.REPEAT_MODE_OFF)

                        // The received list is copied into a read-only list so later changes to
                        // the intent's list do not reach it.
                        videos = (intent.getParcelableArrayListExtra<Video>("backgroundVideos")
                                as MutableList<Video>).toList()
                        videoIndex = intent.getIntExtra("backgroundVideosIndex", 0)
                        videoPosition = intent.getLongExtra("backgroundVideosPosition", 0)

                        val applicationName: String = resources.getString(R.string.app_name)

                        // User agent in the form "<app>/<version> (Linux;Android <release>) ExoPlayerLib/<version>"
                        val httpDataSourceFactory: DefaultDataSourceFactory =
                            DefaultDataSourceFactory(
                                this,
                                applicationName + "/" +
                                        (try {
                                            packageManager.getPackageInfo(
                                                packageName, 0
                                            ).versionName
                                        } catch (e: PackageManager.NameNotFoundException) {
                                            "?"
                                        }) +
                                        " (Linux;Android " + Build.VERSION.RELEASE + ")" +
                                        " ExoPlayerLib/" + ExoPlayerLibraryInfo.VERSION
                            )

                        // A new source is built on every start command, one progressive source per
                        // file in list order; with three videos and index 2, the third file plays
                        // first.
                        cms = ConcatenatingMediaSource()
                        for (video in videos) {
                            val mediaSource: MediaSource =
                                ProgressiveMediaSource.Factory(httpDataSourceFactory)
                                    .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(video.address))))
                            cms.addMediaSource(mediaSource)
                        }

                        // Passing true resets the position, so the seek after prepare sets the
                        // place to start. For example, index 1 and position 30000 start the second
                        // file at 30 seconds.
                        player.setMediaSource(cms, true)
                        player.prepare()
                        player.seekTo(videoIndex, videoPosition)
                        player.playWhenReady = playWhenReady

                        // The session is made active before its token is handed to the
                        // notification manager, so the notification links to a live session.
                        mediaSession.isActive = true
                        val mediaSessionToken = mediaSession.sessionToken
                        playerNotificationManager.setMediaSessionToken(mediaSessionToken)
                        playerNotificationManager.setPlayer(player)

                        // The navigator gets the session and the queue length, which match the
                        // number of sources in the player.
                        val playlistNavigator =
                            PlaylistNavigator(this, mediaSession, videos.size)
                        sessionConnector.setQueueNavigator(playlistNavigator)

                        sessionConnector.setPlayer(player)
                        // Published only after the player is prepared, seeked and attached.
                        livePlayer = player
                    }
                }
                else -> if (MediaButtonReceiver.handleIntent(mediaSession, intent) != null)
                    return START_STICKY
            }
        }

        return START_STICKY
    }

    private val descriptionAdapter = object : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            val launchIntent =
                Intent(this@BackgroundMusicService, PlayerActivity::class.java).apply {
                    putParcelableArrayListExtra(
                        "FromBackgroundVideos", ArrayList(videos)
                    )
                    putExtra("FromBackgroundVideosIndex", player.currentWindowIndex)
                    putExtra("FromBackgroundVideosPosition", player.currentPosition)
                }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras. They are refreshed only when the notification is rebuilt, on player events,
            // so the player opened from them takes the live index and position from livePlayer.
            return PendingIntent.getActivity(
                this@BackgroundMusicService,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        override fun getCurrentContentText(player: Player): CharSequence? = null
        // The title is looked up in videos by the current window index, so it depends on videos
        // having the same order as the playlist.
        override fun getCurrentContentTitle(player: Player): CharSequence =
            videos[player.currentWindowIndex].displayName

        // The thumbnail is built again on each call and returned directly instead of through the
        // callback.
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback,
        ): Bitmap? =
            loadVideoThumbnail(videos[player.currentWindowIndex].address)
    }

    private val notificationListener = object : PlayerNotificationManager.NotificationListener {
        // Dismissing or cancelling the notification stops the service, which then runs onDestroy
        // and releases the player.
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            stopSelf()
        }

        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean,
        ) {
            // Each posted notification calls startForeground with the same id, so the service
            // stays in the foreground while the notification is shown.
            startForeground(notificationId, notification)
        }
    }

    companion object {
        /** The playing player while the service runs; null once it is destroyed. */
        var livePlayer: Player? = null
        private const val LOG_TAG = "BackgroundMediaSession"
        private const val CHANNEL_ID = "BackgroundMusicPlay"
        private const val NOTIFICATION_ID = 2325
        /**
         * Action string matched in onStartCommand to start playback of a new list.
         */
        const val START_BACKGROND_PLAY_WITH = "START_BACKGROND_PLAY_WITH"
    }
}
