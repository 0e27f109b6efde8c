/*
 * Moves the music stream volume one step down or up and shows the resulting level in the circular
 * progress overlay, with the volume icon. The indicator's direction, icon and maximum are set
 * before the adjustment, and its progress is set after it.
 */
package com.brilaza.nextplayer.ui.player

import android.media.AudioManager
import audio.VolumeUtils
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.brilaza.nextplayer.R

class VolumeAdjustAction(private val activity: PlayerActivity, private val down: Boolean) :
    () -> Unit {
    override fun invoke() {
        PlayerActivity.showProgressContainer(activity)
        activity.root.apply {
            circularProgress.setIndicatorDirection(CircularProgressIndicator.INDICATOR_DIRECTION_CLOCKWISE)
            progressIcon.setImageResource(R.drawable.ic_volume_white)
            // The maximum comes from the stream's own range, so the indicator's scale matches the
            // values VolumeUtils.getVolume reports for that stream.
            circularProgress.max = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // FLAG_PLAY_SOUND plays the system's feedback tone with each step.
            if (down) activity.audioManager.adjustSuggestedStreamVolume(
                AudioManager.ADJUST_LOWER,
                AudioManager.STREAM_MUSIC, AudioManager.FLAG_PLAY_SOUND
            )
            else activity.audioManager.adjustSuggestedStreamVolume(
                AudioManager.ADJUST_RAISE, AudioManager.STREAM_MUSIC,
                AudioManager.FLAG_PLAY_SOUND
            )
            // Read after the adjustment, so the indicator shows the new level rather than the old
            // one.
            circularProgress.progress = VolumeUtils.getVolume(activity.audioManager)
        }
    }
}
