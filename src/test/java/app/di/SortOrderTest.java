/*
 * Checks that each video and folder comparator orders a fixed sample as its name says. The sample
 * names mix case and digits, so natural, case-insensitive order can be told apart from plain text
 * order.
 */
package app.di;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import common.DateComparator;
import common.DurationComparator;
import common.NameDescComparator;
import common.SizeComparator;
import comparators.DefaultComparators;
import ordering.FolderSorts;
import ordering.NameComparators;
import sorting.FolderComparators;
import utils.FolderCountComparator;
import utils.FolderSizeComparator;
import video.Video;
import video.VideoFolder;

public class SortOrderTest {

    /**
     * Fills only the values the sorts read; the other constructor arguments are null or zero.
     */
    private static Video video(String name, String address, String size, String dateAdded, String duration) {
        return new Video(null, name, name, address, null, size, null, dateAdded, null, null, null, null, null, duration, 0);
    }

    @SafeVarargs
    private static <T> void assertOrder(Comparator<? super T> comparator, List<T> items, T... expected) {
        // Sorting a copy leaves the shared list in its starting order for every assertion.
        List<T> sorted = new ArrayList<>(items);
        sorted.sort(comparator);
        assertEquals(Arrays.asList(expected), sorted);
    }

    @Test
    public void eachSortSettingOrdersAsItSays() {
        // Each sort key gives a different order: paths put A2 first, while size, date and duration
        // each lead with a different video.
        Video a10 = video("a10", "/m/b/a10.mp4", "400", "100", "5000");
        Video a2 = video("A2", "/m/a/A2.mp4", "100", "300", "9000");
        Video a1 = video("a1", "/m/c/a1.mp4", "200", "200", "1000");
        List<Video> videos = Arrays.asList(a10, a2, a1);
        // videoSortMode 0..5
        assertOrder(DefaultComparators.DEFAULT, videos, a2, a10, a1);
        // Plain text order would give A2, a1, a10; the expected a1, A2, a10 shows that case is
        // ignored and that 2 sorts before 10.
        assertOrder(NameComparators.NAME, videos, a1, a2, a10);
        assertOrder(new DateComparator(), videos, a2, a1, a10);
        assertOrder(new SizeComparator(), videos, a10, a1, a2);
        assertOrder(new DurationComparator(), videos, a2, a10, a1);
        assertOrder(new NameDescComparator(), videos, a10, a2, a1);
        // The dashboard's list of all videos is in name order too.
        assertOrder(new VideoComparator(), videos, a1, a2, a10);

        // Folder paths, names, video counts (1, 2, 0) and total sizes (400, 300, 0) again each
        // give a different order.
        VideoFolder big = new VideoFolder("Movies10", "/m/a", Arrays.asList(a10));
        VideoFolder many = new VideoFolder("movies2", "/m/c", Arrays.asList(a2, a1));
        VideoFolder one = new VideoFolder("Clips", "/m/b", new ArrayList<Video>());
        List<VideoFolder> folders = Arrays.asList(big, many, one);
        // folderSortMode 0..3
        assertOrder(FolderComparators.DEFAULT, folders, big, one, many);
        // Clips, movies2, Movies10: natural order puts 2 before 10 in spite of the differing case.
        assertOrder(FolderSorts.BY_NAME, folders, one, many, big);
        assertOrder(new FolderCountComparator(), folders, many, big, one);
        // big totals 400, many totals 100 + 200 = 300, and the empty folder totals 0.
        assertOrder(new FolderSizeComparator(), folders, big, many, one);
    }
}
