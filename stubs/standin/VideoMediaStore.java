package standin;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Android's media provider (authority "media"), which a Robolectric host does not
 * have. It answers queries on MediaStore's video table from the video files found under the folder
 * named by the system property "nextplayer.videos.dir" (default: the external storage directory),
 * walking it recursively. Like the real provider it refuses callers without the storage read
 * permission. Register it with Robolectric.setupContentProvider(VideoMediaStore.class,
 * MediaStore.AUTHORITY).
 */
public class VideoMediaStore extends ContentProvider {
    public static final String FOLDER_PROPERTY = "nextplayer.videos.dir";

    private static final String[] COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.DURATION
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading " + uri + " requires READ_EXTERNAL_STORAGE");
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        List<File> files = new ArrayList<>();
        collect(folder(), files);
        // Ids count from 1 in the order the walk finds the files, unlike the media provider's
        // stored row ids.
        long id = 1;
        for (File file : files) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : columns) {
                row.add(value(column, file, id));
            }
            id++;
        }
        return cursor;
    }

    private static File folder() {
        String path = System.getProperty(FOLDER_PROPERTY);
        return path != null ? new File(path) : Environment.getExternalStorageDirectory();
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (mimeType(child) != null) {
                out.add(child);
            }
        }
    }

    private static Object value(String column, File file, long id) {
        String name = file.getName();
        switch (column) {
            case MediaStore.Video.Media._ID: return id;
            case MediaStore.Video.Media.TITLE: return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case MediaStore.Video.Media.DISPLAY_NAME: return name;
            case MediaStore.Video.Media.DATA: return file.getAbsolutePath();
            case MediaStore.Video.Media.BUCKET_DISPLAY_NAME: return file.getParentFile().getName();
            case MediaStore.Video.Media.SIZE: return file.length();
            case MediaStore.Video.Media.MIME_TYPE: return mimeType(file);
            case MediaStore.Video.Media.DATE_ADDED:
            case MediaStore.Video.Media.DATE_MODIFIED: return file.lastModified() / 1000;
            case MediaStore.Video.Media.HEIGHT:
            case MediaStore.Video.Media.WIDTH:
            // Height, width and duration are always 0 here, while Android's media provider fills
            // them from the file's metadata.
            case MediaStore.Video.Media.DURATION: return 0;
            default: return null;
        }
    }

    private static String mimeType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "mp4": case "m4v": return "video/mp4";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/x-msvideo";
            case "3gp": return "video/3gpp";
            case "mov": return "video/quicktime";
            default: return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        // This gives null where Android's media provider reports a type for its uris, and insert,
        // delete and update below change nothing.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
