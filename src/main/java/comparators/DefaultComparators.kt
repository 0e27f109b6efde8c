package comparators

import app.di.NaturalOrderComparator
import video.Video

object DefaultComparators {
    /** The default video order: by file path in natural order. */
    @JvmField
    val DEFAULT: Comparator<Video> = compareBy(NaturalOrderComparator.NATURAL_ORDER) { it.address }
}
