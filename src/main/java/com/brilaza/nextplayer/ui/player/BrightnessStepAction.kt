/*
 * Changes brightness by one step and refreshes it, without showing the progress container or
 * touching the night shield.
 */
package com.brilaza.nextplayer.ui.player

class BrightnessStepAction(private val activity: PlayerActivity, private val increase: Boolean) :
    () -> Unit {
    override fun invoke() {
        PlayerActivity.adjustBrightness(activity, increase)
        activity.updateBrightness(true)
    }
}
