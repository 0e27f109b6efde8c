package ordering

import app.di.VideoComparator
import video.Video

object NameComparators {
    /** Videos by name, A to Z. */
    @JvmField
    val NAME: Comparator<Video> = VideoComparator()
}

object FolderSorts {
    /** Folders by name in natural order, A to Z. */
    @JvmField
    val BY_NAME: Comparator<video.VideoFolder> =
        compareBy(app.di.NaturalOrderComparator.NATURAL_ORDER) { it.name }
}
