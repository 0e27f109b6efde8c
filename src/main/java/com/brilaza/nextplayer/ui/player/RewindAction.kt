/*
 * Seeks the player back by the rewind time stored in preferences, and does nothing when there is
 * no player.
 */
package com.brilaza.nextplayer.ui.player

import com.brilaza.nextplayer.R

class RewindAction(private val activity: PlayerActivity) : () -> Unit {
    override fun invoke() {
        activity.player?.let { player ->
            val jump =
                activity.preference.getInt(R.string.key_rewd_time, "10")
            // For example, at 5000 ms with a jump of 10, seekTo receives -5000.
            player.seekTo(player.currentPosition - jump * 1000)
        }
    }
}
