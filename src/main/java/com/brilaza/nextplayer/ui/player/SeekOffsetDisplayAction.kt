package com.brilaza.nextplayer.ui.player

import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import kotlin.math.abs

/**
 * Each call seeks 2 seconds, then shows the total offset from resumePosition.
 */
class SeekOffsetDisplayAction(private val forward: Boolean, private val activity: PlayerActivity) : () -> Unit {
    override fun invoke() {
        if (forward) {
            activity.player?.let { it.seekTo(it.currentPosition +2000) }
        } else {
            activity.player?.let { it.seekTo(it.currentPosition - 2000) }
        }
        activity.apply {
            // Without a start position, no offset text is shown.
            val s = resumePosition ?: return
            // Offset between the current position and the position where seeking started
            val diff = player!!.currentPosition - s
            val hours = MILLISECONDS.toHours(diff)
            val mins = MILLISECONDS.toMinutes(diff) - HOURS.toMinutes(hours)
            // secs is the remainder within the current minute. For example, 125000 ms gives hours
            // 0, mins 2, secs 5. A negative diff truncates toward zero, so -125000 gives mins -2
            // and secs -5.
            val secs = MILLISECONDS.toSeconds(diff) - MINUTES.toSeconds(MILLISECONDS.toMinutes(diff))
            val diffSeconds = MILLISECONDS.toSeconds(diff)
            // The sign comes from the offset itself. Under a minute only seconds are shown, for
            // example, 30000 ms gives "+30s" and 60000 ms gives "+01:00".
            val sign = if (diff < 0) "-" else "+"
            val duration = if (diffSeconds in -59..59) {
                String.format("%s%02ds", sign, abs(secs))
            } else if (hours != 0L) {
                String.format("%s%02d:%02d:%02d", sign, abs(hours), abs(mins), abs(secs))
            } else {
                // For example, 125000 ms gives "+02:05".
                String.format("%s%02d:%02d", sign, abs(mins), abs(secs))
            }
            root.textProgress.text = duration
        }
    }
}
