/*
 * Builds one ExoPlayer over a video list chosen in onCreate, either from a background-play
 * hand-over or from StateHolder. Its position-discontinuity listener keeps currentIndex, the queue
 * list and the toolbar title in step with the player. When playback moves to another video, or the
 * screen stops, the left video's position goes to the watch history. onStop can also hand the
 * list, index, position and playback settings to BackgroundMusicService, which onStart stops
 * again. The double-tap and swipe callbacks run small action classes, which share handler,
 * hideProgressRunnable, brightnessLevel and dimScreen with this activity and call the companion's
 * helpers.
 */
package com.brilaza.nextplayer.ui.player

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import app.player.ui.EqualizerDialog
import app.player.ui.PlayerOptionListener
import app.player.ui.PlayerOptionsSheet
import app.player.ui.SpeedPitchSheet
import app.playlist.model.PlayVideoEntity
import app.playlist.ui.AppUtils
import app.ui.binding.PlayerLayoutBinding
import com.brilaza.nextplayer.R
import com.brilaza.nextplayer.back.BackgroundMusicService
import com.brilaza.nextplayer.util.other.ExtendedPlayerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import config.AppPreferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import player.AutoLockPlayerListener
import player.ManagedActivity
import player.PlayerDismissListener
import player.PlayerMenuListener
import player.PlayerObserver
import player.QueueAdapter
import player.SaveResultListener
import player.StateHolder
import player.UiState
import player.ViewHider
import util.CollectionsHelper.hide
import util.CollectionsHelper.show
import video.Video
import java.io.File

/**
 * The player screen: plays the handed-over videos in order, shows them as a queue, turns touches
 * on the video into seek, brightness, volume and zoom, and can lock itself against touches.
 */
class PlayerActivity : ManagedActivity(), QueueAdapter.ItemClickListener, PlayerOptionListener,
    SpeedPitchSheet.SpeedPitchListener, EqualizerDialog.ToggleListener, ExtendedPlayerView.GestureListener {

    /**
     * Null until initializePlayer runs and again after onDestroy, so every user goes through a
     * null check.
     */
    @JvmField
    var player: SimpleExoPlayer? = null

    lateinit var root: PlayerLayoutBinding

    /**
     * While true, the controller is disabled and gestures run only when their gestures-on-lock
     * setting allows them.
     */
    @JvmField
    var isLocked = false

    /**
     * Counts down preference.autoLockDelay in one-second ticks and locks the player when it
     * finishes; cancelAutoLock and lock both stop it.
     */
    lateinit var autoLockTimer: CountDownTimer

    @JvmField
    var pipFlag = false

    /**
     * Cleared in onDestroy.
     */
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * Same order as the concatenated media sources, so a player media item index can be used
     * directly as an index here.
     */
    lateinit var files: List<Video>

    /** Filled by the activity component (PlayerInjector.inject). */
    lateinit var settingsManager: AppPreferences

    /**
     * Another name for settingsManager; the auto-lock timer reads its delay through it.
     */
    val preference: AppPreferences
        get() = settingsManager

    val viewModel: PlayerViewModel by ViewModelLazy(
        PlayerViewModel::class, ViewModelStoreProvider(this), DefaultFactoryProvider(this)
    )

    /**
     * Created on first use; onDestroy removes every callback and message still pending on it.
     */
    val handler: Handler by lazy(MainHandlerProvider)
    /**
     * Posted OVERLAY_DELAY after a touch ends; ShowSeekLabelAction and showProgressContainer
     * remove it while a swipe is still going on.
     */
    val hideProgressRunnable: Runnable = ViewHider(this, 0)
    /**
     * Posted by showLockContainer and removed by unlock, so a hide pending from a tap cannot fire
     * after unlocking.
     */
    private val hideLockRunnable: Runnable = ViewHider(this, 1)
    lateinit var audioManager: AudioManager

    /** Position where the current horizontal seek started; the offset label counts from it. */
    var resumePosition: Long? = null

    /** Brightness may go below the darkest window level by dimming the video with the night shield. */
    var dimScreen = true
    /**
     * Ranges from -MAX_DIM to MAX_BRIGHTNESS; levels below 0 exist only for the night shield, and
     * the window never gets less than 0.
     */
    var brightnessLevel = 0

    private lateinit var queueAdapter: QueueAdapter
    private lateinit var mediaSession: MediaSessionCompat
    private var equalizer: Equalizer? = null
    private var bassBoost: BassBoost? = null
    private var virtualizer: Virtualizer? = null
    /**
     * Index into files of the video now playing; set from the intent, reset to 0 when out of
     * range, and then moved by the player listener.
     */
    private var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = DataBindingUtil.setContentView(this, R.layout.activity_player)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Scales the system brightness (0 to 255, or 128 when it cannot be read) to
        // 0..MAX_BRIGHTNESS, multiplying before dividing so the integer division keeps precision;
        // 128 gives 1920 / 255 = 7, and 255 gives 15.
        brightnessLevel = Settings.System.getInt(
            contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128
        ) * MAX_BRIGHTNESS / 255

        setSupportActionBar(root.toolbarPlayer)
        root.toolbarPlayer.setNavigationOnClickListener(app.dashboard.ClickHandler(this))
        // The exit-fullscreen button doubles as the unlock control.
        root.exoExitFullscreen.setOnClickListener { unlock() }

        var startPosition = 0L
        // Present only when the screen is opened back from background play; the index and position
        // extras are then read alongside it.
        val fromBackground = intent.getParcelableArrayListExtra<Video>("FromBackgroundVideos")
        if (fromBackground != null) {
            files = fromBackground
            currentIndex = intent.getIntExtra("FromBackgroundVideosIndex", 0)
            startPosition = intent.getLongExtra("FromBackgroundVideosPosition", 0L)
            // The service still runs until onStart stops it, and its player is further on than
            // the notification's extras.
            BackgroundMusicService.livePlayer?.let {
                // The live player's index and position win over the extras read just above.
                currentIndex = it.currentMediaItemIndex
                startPosition = it.currentPosition
            }
        } else {
            currentIndex = intent.getIntExtra("MYIndex_Dashboard", 0)
            // With neither hand-over nor loaded state, the list is empty and the player gets no
            // sources.
            when (val state = StateHolder.state) {
                is UiState.LoadedItems -> files = state.items
                is UiState.LoadedFiles -> {
                    // Entities become Video rows with toVideo; their progress string is a position
                    // in ms, and a value that does not parse as a number starts at 0.
                    files = state.files.map { toVideo(it) }
                    // A played video opens where it was left.
                    startPosition = state.files.getOrNull(currentIndex)?.progress?.toLongOrNull() ?: 0L
                }
                else -> files = emptyList()
            }
        }
        // Keeps currentIndex valid for submitQueue and seekTo; with an empty list it stays 0.
        if (currentIndex !in files.indices) currentIndex = 0

        autoLockTimer = object : CountDownTimer(preference.autoLockDelay, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, rounded down: 4500 ms shows 4.
                root.autoLockLeft.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                lock()
            }
        }

        queueAdapter = QueueAdapter(this)
        root.videoQueue.adapter = queueAdapter
        // Must run after files and currentIndex are set, because the highlight and the title both
        // come from them.
        submitQueue()
        root.queueActions.setOnItemSelectedListener(PlayerMenuListener(this))
        // Results posted under this key by a save-playlist fragment reach SaveResultListener while
        // this activity is at least started.
        supportFragmentManager.setFragmentResultListener(
            "acme_LISTENER_SAVE_PLAYLIST", this, SaveResultListener(this)
        )

        mediaSession = MediaSessionCompat(this, "PlayerActivity")
        mediaSession.setCallback(MediaSessionCallback())
        mediaSession.isActive = true
        // Runs after files is set, because one media source is built per entry and the start index
        // is looked up in them.
        initializePlayer(startPosition)
        root.playerView.setControllerVisibilityListener(AutoLockPlayerListener(this))
        root.playerView.setGestureListener(this)
        viewModel.shuffleMode.observe(this, PlayerObserver(this, 0))
        viewModel.repeatMode.observe(this, PlayerObserver(this, 1))
        // Sets the queue's visibility for the orientation the screen opens in; later changes come
        // through onConfigurationChanged.
        applyOrientation(resources.configuration)
    }

    private fun initializePlayer(startPosition: Long) {
        val exoPlayer = SimpleExoPlayer.Builder(this).build()
        player = exoPlayer
        root.playerView.player = exoPlayer
        val sourceFactory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(this))
        val sources = ConcatenatingMediaSource()
        // One source per video in list order, so a media item index is an index into files.
        for (video in files) {
            sources.addMediaSource(
                sourceFactory.createMediaSource(MediaItem.fromUri(Uri.fromFile(File(video.address))))
            )
        }
        exoPlayer.setMediaSource(sources)
        exoPlayer.prepare()
        // Skipped for an empty list, where there is no media item to seek to.
        if (files.isNotEmpty()) exoPlayer.seekTo(currentIndex, startPosition)
        exoPlayer.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
            ) {
                // Seeks within the same video are ignored; only a change of video saves the old
                // one's position and moves the queue highlight.
                if (oldPosition.mediaItemIndex != newPosition.mediaItemIndex) {
                    saveToHistory(oldPosition.mediaItemIndex, oldPosition.positionMs)
                    currentIndex = newPosition.mediaItemIndex
                    submitQueue()
                }
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                // Forwards the player's shuffle state to the view model, whose shuffleMode this
                // activity observes.
                viewModel.setShuffleMode(shuffleModeEnabled)
            }
        })
        // Speed and pitch start from the saved settings, not from the player's defaults.
        exoPlayer.playbackParameters = PlaybackParameters(viewModel.settings.speed, viewModel.settings.pitch)
        exoPlayer.playWhenReady = true
    }

    /** Shows the queue with the playing video highlighted; new copies let the list see the change. */
    private fun submitQueue() {
        // Marks the playing entry with state 1 and all others with 0: with three videos and
        // currentIndex 1 the states are 0, 1, 0.
        queueAdapter.submitList(files.mapIndexed { i, v -> copyOf(v, if (i == currentIndex) 1 else 0) })
        supportActionBar?.title = files.getOrNull(currentIndex)?.displayName
    }

    /**
     * Copies every field but the last one; a missing size becomes an empty string.
     */
    private fun copyOf(v: Video, state: Int) = Video(
        v.videoId, v.fullName, v.displayName, v.address, v.folderName, v.videoSize ?: "",
        v.mimeType, v.dateAdded, v.dateModified, v.height, v.width, v.folderPath, v.progress,
        v.duration, state
    )

    /**
     * The entity's display name fills both name fields; fields the entity does not carry stay
     * null, and the state is 0.
     */
    private fun toVideo(e: PlayVideoEntity) = Video(
        e.entityId, e.displayName, e.displayName, e.address, null, "", null, null, null, null,
        null, null, e.progress, e.duration, 0
    )

    /** Stores the video at index in the watch history with the position it was left at. */
    @OptIn(DelicateCoroutinesApi::class)
    fun saveToHistory(index: Int, position: Long) {
        // Out-of-range indexes store nothing.
        val video = files.getOrNull(index) ?: return
        val timeline = player?.currentTimeline
        // Prefers the player's duration for that window; when the timeline is shorter or the
        // duration is unknown it falls back to the video's own duration string, then to 0. With
        // C.TIME_UNSET and a stored "90000", 90000 is used.
        val duration = timeline?.takeIf { index < it.windowCount }
            ?.getWindow(index, Timeline.Window())?.durationMs?.takeIf { it != C.TIME_UNSET }
            ?: video.duration?.toLongOrNull() ?: 0L
        // Keyed by videoId, or by the file path when there is none; a negative position is stored
        // as 0, and the current time records when it was watched.
        val entity = PlayVideoEntity(
            video.videoId ?: video.address, maxOf(position, 0L).toString(), video.displayName,
            duration.toString(), video.address, System.currentTimeMillis()
        )
        val dao = viewModel.playVideoDao
        // Not tied to this screen: the row is still written when the player closes.
        GlobalScope.launch { dao.insert(entity) }
    }

    override fun onItemClick(position: Int) {
        val exoPlayer = player ?: return
        // Seeking to another item fires onPositionDiscontinuity, which saves the previous video
        // and moves the queue highlight.
        exoPlayer.seekTo(position, 0L)
        // Speed and pitch are set again from the saved settings on each pick from the queue.
        exoPlayer.playbackParameters = PlaybackParameters(viewModel.settings.speed, viewModel.settings.pitch)
        exoPlayer.playWhenReady = true
    }

    override fun onStart() {
        super.onStart()
        // Back from background play: the player takes over and the service stops.
        stopService(Intent(this, BackgroundMusicService::class.java))
    }

    override fun onStop() {
        super.onStop()
        player?.let {
            // Saves before a possible hand-over, so the history holds the position the service
            // resumes from.
            if (files.isNotEmpty()) saveToHistory(it.currentMediaItemIndex, it.currentPosition)
            // Hands over only for a real leave with background play on: not when finishing,
            // rotating or going into picture-in-picture, and not with an empty list.
            if (viewModel.backPlay.value == true && files.isNotEmpty() && !isFinishing && !isChangingConfigurations && !isInPictureInPictureMode) {
                startBackgroundPlay(it)
            }
            // Pauses unless in picture-in-picture, where the video keeps playing in its small
            // window.
            if (!isInPictureInPictureMode) it.playWhenReady = false
        }
    }

    /** Leaving with background play on: the service plays on from the same list, video and position. */
    private fun startBackgroundPlay(exoPlayer: SimpleExoPlayer) {
        // The extras carry the player's list, index, position, speed, pitch, shuffle, repeat mode
        // and play-when-ready state as they are at this moment.
        val intent = Intent(this, BackgroundMusicService::class.java)
            .setAction(BackgroundMusicService.START_BACKGROND_PLAY_WITH)
            .putParcelableArrayListExtra("backgroundVideos", ArrayList(files))
            .putExtra("backgroundVideosIndex", exoPlayer.currentMediaItemIndex)
            .putExtra("backgroundVideosPosition", exoPlayer.currentPosition)
            .putExtra("backgroundVideosSpeed", exoPlayer.playbackParameters.speed)
            .putExtra("backgroundVideosPitch", exoPlayer.playbackParameters.pitch)
            .putExtra("backgroundVideosShuffle", exoPlayer.shuffleModeEnabled)
            .putExtra("backgroundVideosRepeat", exoPlayer.repeatMode)
            .putExtra("sendingVideoPlayWhenReadyToBack", exoPlayer.playWhenReady)
        ContextCompat.startForegroundService(this, intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending hide runnables are dropped first, so none runs on views after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null)
        autoLockTimer.cancel()
        disposables.clear()
        mediaSession.release()
        equalizer?.release()
        bassBoost?.release()
        virtualizer?.release()
        player?.release()
        // Cleared so callers that check the player, such as TogglePlayPauseAction, do nothing
        // after this point.
        player = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_player_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The four toolbar items are handled here and report true; any other item goes to the
        // superclass.
        when (item.itemId) {
            R.id.player_lock -> lock()
            R.id.player_options -> PlayerOptionsSheet().show(supportFragmentManager, "PlayerOptionsSheet")
            R.id.player_speed -> SpeedPitchSheet().show(supportFragmentManager, "SpeedPitchSheet")
            R.id.player_equalizer -> showEqualizer()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The controller stays off in picture-in-picture and while locked; leaving
        // picture-in-picture with the lock on keeps it off.
        root.playerView.useController = !isInPictureInPictureMode && !isLocked
        applyOrientation(newConfig)
    }

    /** The queue shows beside the video only in portrait and never in picture-in-picture. */
    fun applyOrientation(config: Configuration) {
        // Also runs from onCreate and when picture-in-picture changes, so the queue follows both
        // orientation and window mode.
        if (isInPictureInPictureMode || config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hide(root.queueContainer)
        } else {
            show(root.queueContainer)
        }
    }

    fun toggleQueue() {
        // Toggles the list itself; the container around it follows orientation and
        // picture-in-picture.
        if (root.videoQueue.visibility == View.VISIBLE) hide(root.videoQueue) else show(root.videoQueue)
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun hideController() {
        root.playerView.hideController()
    }

    fun cancelAutoLock() {
        autoLockTimer.cancel()
        hide(root.autoLockLeft)
    }

    /** Hides the controls and stops them from showing; touches then only bring up the unlock button. */
    fun lock() {
        isLocked = true
        // The auto-lock countdown is stopped, because the lock it leads to is now in place.
        cancelAutoLock()
        hideController()
        // With the controller off, taps reach onSingleTap, which shows the unlock button again.
        root.playerView.useController = false
        showLockContainer()
    }

    fun unlock() {
        isLocked = false
        // Drops a pending hide so the lock container does not vanish after the controller comes
        // back.
        handler.removeCallbacks(hideLockRunnable)
        hide(root.lockContainer)
        root.playerView.useController = true
        root.playerView.showController()
    }

    /** The unlock button with the playback progress and the time left, hidden again after a while. */
    private fun showLockContainer() {
        player?.let {
            // Works in whole seconds with an unknown duration taken as 0: duration 125000 ms at
            // position 20000 ms gives max 125, progress 20 and 105 s left, shown as 01:45.
            val duration = it.duration.takeIf { d -> d != C.TIME_UNSET } ?: 0L
            root.lockProgress.max = (duration / 1000).toInt()
            root.lockProgress.progress = (it.currentPosition / 1000).toInt()
            val left = (duration - it.currentPosition).coerceAtLeast(0L) / 1000
            root.lockTimeLeft.text = String.format("%02d:%02d", left / 60, left % 60)
        }
        show(root.lockContainer)
        // Removing before posting keeps one pending hide, so each tap restarts the OVERLAY_DELAY
        // wait.
        handler.removeCallbacks(hideLockRunnable)
        handler.postDelayed(hideLockRunnable, OVERLAY_DELAY)
    }

    fun showNightShield() {
        show(root.nightShield)
        // The darker the level, the more opaque the shield: level -5 gives alpha 1.0, and -2 gives
        // 0.4.
        root.nightShield.alpha = -brightnessLevel.toFloat() / MAX_DIM
    }

    fun hideNightShield() {
        hide(root.nightShield)
    }

    /** Applies brightnessLevel to the window and, when asked, shows it on the progress indicator. */
    fun updateBrightness(display: Boolean) {
        val attributes = window.attributes
        // Negative levels give 0, the darkest window value, and the rest scales to 0..1: level 7
        // gives 7 / 15, about 0.47.
        attributes.screenBrightness = maxOf(brightnessLevel, 0).toFloat() / MAX_BRIGHTNESS
        window.attributes = attributes
        if (display) {
            root.progressIcon.setImageResource(R.drawable.ic_player_brightness)
            root.circularProgress.max = MAX_BRIGHTNESS
            // Negative levels show as an empty ring, since the night shield carries the dimming
            // there.
            root.circularProgress.progress = maxOf(brightnessLevel, 0)
        }
    }

    // While locked, a gesture runs only if the gestures-on-lock setting lets it.
    private fun allowed(lockKey: String) =
        !isLocked || viewModel.settings.preferences.getBoolean(lockKey, false)

    override fun onTouchStart(): Boolean = true

    override fun onTouchEnd() {
        // Starts the delayed hide of the seek label or indicator overlay once the finger lifts.
        handler.postDelayed(hideProgressRunnable, OVERLAY_DELAY)
    }

    override fun onSingleTap() {
        // A locked screen answers taps only with the unlock button; otherwise the tap flips the
        // controller's visibility.
        if (isLocked) {
            showLockContainer()
        } else if (root.playerView.isControllerVisible) {
            root.playerView.hideController()
        } else {
            root.playerView.showController()
        }
    }

    override fun onDoubleTapLeft() {
        if (allowed("PreviousOnLock")) RewindAction(this).invoke()
    }

    override fun onDoubleTapCenter() {
        if (allowed("PlayPauseOnLock")) TogglePlayPauseAction(this).invoke()
    }

    override fun onDoubleTapRight() {
        if (allowed("NextOnLock")) FastForwardAction(this).invoke()
    }

    override fun onHorizontalSwipeStart(scrollingRight: Boolean) {
        // The start position stays null when there is no player.
        if (!allowed("SeekOnLock")) return
        resumePosition = player?.currentPosition
        ShowSeekLabelAction(this).invoke()
    }

    override fun onHorizontalSwipe(scrollingRight: Boolean) {
        if (allowed("SeekOnLock")) SeekOffsetDisplayAction(scrollingRight, this).invoke()
    }

    override fun onVerticalSwipeLeft(scrollingDown: Boolean) {
        // Swiping down darkens, up brightens; this path also updates the indicator overlay and the
        // night shield.
        if (allowed("brightnessOnLock")) BrightnessAdjustAction(this, !scrollingDown).invoke()
    }

    override fun onVerticalDragLeft(scrollingDown: Boolean) {
        // Moves one brightness step with no overlay or night-shield change.
        if (allowed("brightnessOnLock")) BrightnessStepAction(this, !scrollingDown).invoke()
    }

    override fun onVerticalSwipeRight(scrollingDown: Boolean) {
        // The volume actions receive the swipe direction unchanged, unlike the brightness ones.
        if (allowed("volumeOnLock")) VolumeAdjustAction(this, scrollingDown).invoke()
    }

    override fun onVerticalDragRight(scrollingDown: Boolean) {
        if (allowed("volumeOnLock")) VolumeStepAction(scrollingDown, this).invoke()
    }

    /** The equalizer works on the player's audio session; a device without the effects gets a message. */
    private fun showEqualizer() {
        // Without a player there is no audio session, so nothing opens.
        val session = player?.audioSessionId ?: return
        try {
            // Effects are made once per screen and reused by later calls; their starting on/off
            // state comes from the saved settings.
            if (equalizer == null) {
                equalizer = Equalizer(0, session)
                bassBoost = BassBoost(0, session)
                virtualizer = Virtualizer(0, session)
                onToggled(viewModel.settings.isEqualizerEnabled)
            }
        } catch (e: RuntimeException) {
            showToast(getString(R.string.error_unable_proceed))
            return
        }
        EqualizerDialog(equalizer, bassBoost, audioManager, virtualizer, viewModel.settings)
            .show(supportFragmentManager, "EqualizerDialog")
    }

    override fun onToggled(enabled: Boolean) {
        // All three effects are switched together.
        equalizer?.enabled = enabled
        bassBoost?.enabled = enabled
        virtualizer?.enabled = enabled
    }

    override fun onSpeedChanged(speed: Float) {
        // Replaces only the speed; the current pitch is kept.
        player?.let { it.playbackParameters = PlaybackParameters(speed, it.playbackParameters.pitch) }
    }

    override fun onPitchChanged(pitch: Float) {
        // Replaces only the pitch; the current speed is kept.
        player?.let { it.playbackParameters = PlaybackParameters(it.playbackParameters.speed, pitch) }
    }

    override fun onShareClick(view: View) {
        // Nothing is shared when the list is empty.
        val video = files.getOrNull(currentIndex) ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("video/*")
            .putExtra(Intent.EXTRA_STREAM, AppUtils.getVideoUri(this, video.address))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    override fun onPropertiesClick(view: View) {
        val video = files.getOrNull(currentIndex) ?: return
        // Shows only the properties that are present, one per line: path, size and duration.
        AlertDialog.Builder(this)
            .setTitle(video.displayName)
            .setMessage(listOfNotNull(video.address, video.videoSize, video.duration).joinToString("\n"))
            .setOnDismissListener(PlayerDismissListener.INSTANCE)
            .show()
    }

    companion object PlayerCompanion {
        /**
         * MAX_BRIGHTNESS is the number of brightness steps above 0, MAX_DIM the number of
         * night-shield steps below 0, and OVERLAY_DELAY the ms before an overlay hides.
         */
        const val MAX_BRIGHTNESS = 15
        const val MAX_DIM = 5
        const val OVERLAY_DELAY = 1000L

        /**
         * Readies the indicator overlay for a brightness or volume swipe: shows it in place of the
         * controls and the seek label, and keeps it from being hidden while the swipe goes on.
         */
        fun showProgressContainer(activity: PlayerActivity) {
            activity.handler.removeCallbacks(activity.hideProgressRunnable)
            activity.hideController()
            hide(activity.root.textProgress)
            show(activity.root.progressContainer)
        }

        /** One brightness step; below 0 only while dimScreen allows the night shield. */
        fun adjustBrightness(activity: PlayerActivity, increase: Boolean) {
            // Clamps to -5..15 with dimming on, and to 0..15 with it off: decreasing from -5 stays
            // at -5, and with dimming off decreasing from 0 stays at 0.
            val lowest = if (activity.dimScreen) -MAX_DIM else 0
            val level = activity.brightnessLevel + if (increase) 1 else -1
            activity.brightnessLevel = level.coerceIn(lowest, MAX_BRIGHTNESS)
        }
    }
}
