package app.di

import video.Video

/** Videos by display name in natural order ("clip2" before "clip10"). */
class VideoComparator : Comparator<Video> by compareBy(NaturalOrderComparator.NATURAL_ORDER, { it.displayName })
