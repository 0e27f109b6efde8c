package ordering

import app.di.NaturalOrderComparator
import app.di.VideoComparator
import video.Video
import video.VideoFolder

object NameComparators {
    /** Videos by name, A to Z. */
    @JvmField
    val NAME: Comparator<Video> = VideoComparator()
}

object FolderSorts {
    /** Folders by name in natural order, A to Z. */
    @JvmField
    val BY_NAME: Comparator<VideoFolder> = compareBy(NaturalOrderComparator.NATURAL_ORDER) { it.name }
}
