/*
 * A media session callback that overrides nothing, keeping MediaSessionCompat.Callback's default
 * handling.
 */
package com.brilaza.nextplayer.ui.player

import android.support.v4.media.session.MediaSessionCompat

internal class MediaSessionCallback : MediaSessionCompat.Callback()
