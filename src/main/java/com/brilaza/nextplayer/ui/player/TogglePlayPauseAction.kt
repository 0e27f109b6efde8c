/*
 * Passes the current player, if there is one, to AppUtils.toggle.
 */
package com.brilaza.nextplayer.ui.player

import app.playlist.ui.AppUtils

class TogglePlayPauseAction(private val activity: PlayerActivity) : () -> Unit {
    override fun invoke(){
        activity.player?.let { AppUtils.toggle(it) }
    }
}
