/*
 * Formats a byte count as a localized string resource, choosing bytes, kilobytes, megabytes or
 * gigabytes by binary thresholds.
 */
package app.di;

import android.app.Application;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.util.other.App;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

public final class FileSizeFormatter {
    /**
     * Binary units: 1024, 1024 squared and 1024 cubed.
     */
    private static final long KILO = 1024;
    private static final long MEGA = 1048576;
    private static final long GIGA = 1073741824;

    /**
     * Below a gigabyte the count is truncated by integer division, e.g. 1536 becomes "1" in
     * R.string.kilobytes; from a gigabyte up one decimal is kept, e.g. 1610612736 becomes "1.5".
     */
    public static final String formatFileSize(long size) {
        String string;
        String count;
        String wholeCount;
        // Zero gives an empty string rather than a bytes label; negative sizes fall into the bytes
        // branch.
        if (size == 0) {
            return "";
        }
        if (size < KILO) {
            wholeCount = String.valueOf(size);
            Application application = App.context;
            // App.context must already be set, or checkNotNull throws NullPointerException.
            Intrinsics.checkNotNull(application);
            string = application.getString(R.string.bytes, wholeCount);
        } else if (size < MEGA) {
            wholeCount = String.valueOf(size / KILO);
            Application application2 = App.context;
            Intrinsics.checkNotNull(application2);
            string = application2.getString(R.string.kilobytes, wholeCount);
        } else if (size < GIGA) {
            wholeCount = String.valueOf(size / MEGA);
            Application application3 = App.context;
            Intrinsics.checkNotNull(application3);
            string = application3.getString(R.string.megabytes, wholeCount);
        } else {
            // The pattern drops a zero decimal, so exactly two gigabytes prints as "2", not "2.0".
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            count = decimalFormat.format((float) size / GIGA);
            Application application4 = App.context;
            Intrinsics.checkNotNull(application4);
            string = application4.getString(R.string.gigabytes, count);
        }
        return string;
    }
}
