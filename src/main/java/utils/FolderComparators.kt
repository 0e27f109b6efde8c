package utils

import video.VideoFolder

/** Folders holding the most videos first. */
class FolderCountComparator : Comparator<VideoFolder> by compareByDescending({ it.videos.size })

/** Folders whose videos take the most space first. */
class FolderSizeComparator : Comparator<VideoFolder> by compareByDescending({ folder ->
    folder.videos.sumOf { it.videoSize.toLongOrNull() ?: 0L }
})
