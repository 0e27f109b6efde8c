package helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import video.Video;

/**
 * Text and share helpers of the folder screen.
 */
public final class MessageHelper {
    /** Must match the FileProvider declared in the manifest. */
    private static final String AUTHORITY = "com.example.nextplayer.video.provider";

    private MessageHelper() {
    }

    /**
     * One "label: value" line per pair, the label being a string resource.
     */
    @SafeVarargs
    public static String formatDetails(Context context, Pair<Integer, String>... details) {
        StringBuilder builder = new StringBuilder();
        for (Pair<Integer, String> detail : details) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(context.getString(detail.getFirst())).append(": ").append(detail.getSecond());
        }
        return builder.toString();
    }

    /**
     * Offers the videos' files to other apps through the app's FileProvider.
     */
    public static void share(Context context, List<Video> videos) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Video video : videos) {
            uris.add(FileProvider.getUriForFile(context, AUTHORITY, new File(video.address)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("video/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
