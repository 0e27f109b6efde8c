/*
 * Switches the player overlay to the seek label. It cancels any pending hide of the progress
 * overlay, hides the controller and the progress container, and shows textProgress.
 */
package com.brilaza.nextplayer.ui.player

import util.CollectionsHelper.hide
import util.CollectionsHelper.show

class ShowSeekLabelAction(private val activity: PlayerActivity) : () -> Unit {
    override fun invoke(){
        activity.handler.removeCallbacks(activity.hideProgressRunnable)
        activity.hideController()
        hide(activity.root.progressContainer)
        show(activity.root.textProgress)
    }
}
