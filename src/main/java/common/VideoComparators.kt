package common

import app.di.VideoComparator
import video.Video

/** Newest first, by the date the video was added. */
class DateComparator : Comparator<Video> by compareByDescending({ it.dateAdded?.toLongOrNull() ?: 0L })

/** Largest first. */
class SizeComparator : Comparator<Video> by compareByDescending({ it.videoSize.toLongOrNull() ?: 0L })

/** Longest first. */
class DurationComparator : Comparator<Video> by compareByDescending({ it.duration?.toLongOrNull() ?: 0L })

/** Videos by name, Z to A. */
class NameDescComparator : Comparator<Video> by VideoComparator().reversed()
