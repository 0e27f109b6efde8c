/*
 * Moves the music stream volume one step down or up and updates only the progress value. It leaves
 * the overlay's direction, icon and maximum as they are.
 */
package com.brilaza.nextplayer.ui.player

import android.media.AudioManager
import audio.VolumeUtils

class VolumeStepAction(private val down: Boolean, private val activity: PlayerActivity) :
    () -> Unit {
    override fun invoke() {
        if (down) activity.audioManager.adjustSuggestedStreamVolume(
            AudioManager.ADJUST_LOWER,
            AudioManager.STREAM_MUSIC, AudioManager.FLAG_PLAY_SOUND
        )
        else activity.audioManager.adjustSuggestedStreamVolume(
            AudioManager.ADJUST_RAISE, AudioManager.STREAM_MUSIC,
            AudioManager.FLAG_PLAY_SOUND
        )
        // Assumes circularProgress.max already holds the stream maximum, as VolumeAdjustAction
        // sets it. The level is read after the change, so the new value is shown.
        activity.root.circularProgress.progress = VolumeUtils.getVolume(activity.audioManager)
    }
}
