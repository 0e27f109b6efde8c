package util;

import video.VideoFolder;

/**
 * Texts shown for a folder row.
 */
public final class FileNames {
    private FileNames() {
    }

    /** The folder row's subtitle: how many videos it holds. */
    public static String folderTitle(VideoFolder folder) {
        int count = folder.getVideoCount();
        return count == 1 ? "1 video" : count + " videos";
    }
}
