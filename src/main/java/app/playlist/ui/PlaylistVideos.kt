@file:JvmName("PlaylistVideos")

package app.playlist.ui

import app.playlist.model.PlaylistItemEntity
import video.Video

/** A playlist's items as the videos the player plays: id, name, path, progress and duration. */
fun toVideos(items: List<PlaylistItemEntity>): List<Video> = items.map {
    Video(
        it.videoId, null, it.displayName, it.address, null, "", null, null, null, null, null, null,
        it.progress.toString(), it.duration.toString(), 0
    )
}
