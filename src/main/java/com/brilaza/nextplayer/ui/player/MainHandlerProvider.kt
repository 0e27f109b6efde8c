/*
 * Creates a new Handler bound to the main looper on each invoke.
 */
package com.brilaza.nextplayer.ui.player

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
