/*
 * Turns sizes and seconds-since-epoch timestamps stored as strings into display text, returning an
 * empty string for null or non-numeric input.
 */
package app.di;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DateFormatter {
    /**
     * Locale and style are fixed when the class loads, so later locale changes do not affect it.
     */
    public static final DateFormat standardDateFormatter = SimpleDateFormat.getDateInstance();

    /**
     * A size of "0" also yields an empty string, through formatFileSize.
     */
    public static final String formatSize(String size) {
        if (size == null) {
            return "";
        }
        try {
            return FileSizeFormatter.formatFileSize(Long.parseLong(size));
        } catch (NumberFormatException unused) {
            return "";
        }
    }

    // The date is given in seconds since the epoch
    public static final String formatDate(String date) {
        String str;
        try {
            if (date == null) {
                str = "";
            } else {
                // Seconds become milliseconds, e.g. "1700000000" is formatted as 1700000000000.
                str = standardDateFormatter.format(Long.valueOf(Long.parseLong(date) * 1000));
            }
            return str;
        } catch (NumberFormatException unused) {
            return "";
        }
    }
}
