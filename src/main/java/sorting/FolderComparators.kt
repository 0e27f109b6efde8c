package sorting

import app.di.NaturalOrderComparator
import video.VideoFolder

object FolderComparators {
    /** The default folder order: by folder path in natural order. */
    @JvmField
    val DEFAULT: Comparator<VideoFolder> = compareBy(NaturalOrderComparator.NATURAL_ORDER) { it.address }
}
