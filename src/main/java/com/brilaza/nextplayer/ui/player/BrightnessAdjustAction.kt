/*
 * Steps brightness up or down while the progress overlay is visible. It shows the night shield
 * when dimming is enabled and the level is below zero, and otherwise hides it.
 */
package com.brilaza.nextplayer.ui.player

class BrightnessAdjustAction(private val activity: PlayerActivity, private val increase: Boolean) :
    () -> Unit {
    override fun invoke() {
        PlayerActivity.showProgressContainer(activity)
        PlayerActivity.adjustBrightness(activity, increase)
        if (activity.dimScreen && activity.brightnessLevel < 0) activity.showNightShield()
        else activity.hideNightShield()
        activity.updateBrightness(true)
    }
}
