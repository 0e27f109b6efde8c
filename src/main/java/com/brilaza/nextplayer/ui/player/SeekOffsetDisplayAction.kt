/*
 * Nudges the player two seconds forward or back. It then shows in textProgress the signed distance
 * from resumePosition to the new position. Offsets under a minute are shown as seconds only, and
 * longer ones as minutes and seconds, with hours added when there is at least one whole hour.
 */
package com.brilaza.nextplayer.ui.player

import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import kotlin.math.abs

class SeekOffsetDisplayAction(private val forward: Boolean, private val activity: PlayerActivity) : () -> Unit {
    override fun invoke() {
        if (forward) {
            activity.player?.let { it.seekTo(it.currentPosition +2000) }
        } else {
            activity.player?.let { it.seekTo(it.currentPosition - 2000) }
        }
        activity.apply {
            // When resumePosition is null the seek has already happened, but the label is left
            // unchanged.
            val s = resumePosition ?: return
            // Offset between the current position and the position where seeking started
            val diff = player!!.currentPosition - s
            // The diff is split into whole hours, remaining minutes and remaining seconds. All
            // three keep the sign of diff, because the TimeUnit conversions truncate toward zero.
            // For example, a diff of -3725000 gives -1, -2 and -5, which is shown as -01:02:05.
            val hours = MILLISECONDS.toHours(diff)
            val mins = MILLISECONDS.toMinutes(diff) - HOURS.toMinutes(hours)
            val secs = MILLISECONDS.toSeconds(diff) - MINUTES.toSeconds(MILLISECONDS.toMinutes(diff))
            val diffSeconds = MILLISECONDS.toSeconds(diff)
            val duration = if (diffSeconds in -59..59) {
                // For example, a diff of 45000 shows +45s, and a diff of -7000 shows -07s.
                if (secs > 0) String.format("+%02ds", abs(secs))
                else String.format("-%02ds", abs(secs))
            } else {
                val hasHours = hours != 0L
                val ahead = diff > 0 // true for a forward offset, also at a whole hour
                if (ahead && hasHours) String.format("+%02d:%02d:%02d", abs(hours), abs(mins), abs(secs))
                else if (!ahead && hasHours) String.format(
                    "-%02d:%02d:%02d",
                    abs(hours),
                    abs(mins),
                    abs(secs)
                )
                else if (!hasHours && !ahead) String.format("-%02d:%02d", abs(mins), abs(secs))
                else String.format("+%02d:%02d", abs(mins), abs(secs))
            }
            root.textProgress.text = duration
        }
    }
}
