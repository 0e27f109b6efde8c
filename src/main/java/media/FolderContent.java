package media;

import java.util.List;

import video.Video;
import video.VideoFolder;

/**
 * What the repository found: every video, and the same videos grouped by folder.
 */
public final class FolderContent {
    private final List<Video> videos;
    private final List<VideoFolder> folders;

    public FolderContent(List<Video> videos, List<VideoFolder> folders) {
        this.videos = videos;
        this.folders = folders;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public List<VideoFolder> getFolders() {
        return folders;
    }
}
