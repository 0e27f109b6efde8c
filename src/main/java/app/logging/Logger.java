/*
 * Writes log messages to Android's log under one fixed tag, through a process-wide singleton. The
 * Logger is created lazily in getInstance. Its constructor attaches the shared Preconditions
 * instance as its sink and creates that instance with value 0 if none exists yet. Every logging
 * method does nothing unless enabled has been set to true. The formatting variants build their
 * text with String.format in Locale.ENGLISH before passing it to the matching Log priority.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public class Logger {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * Logger to another thread.
     */
    public static volatile Logger instance;
    public final Preconditions logSink;
    /**
     * Starts false, so nothing is logged until a caller sets it. It is a plain field with no
     * locking, so other threads may see a change late.
     */
    public boolean enabled = false;

    /**
     * Takes the Preconditions class lock before reading or creating Preconditions.instance, so
     * concurrent constructors all end up sharing the same sink object.
     */
    public Logger() {
        Preconditions sink;
        synchronized (Preconditions.class) {
            if (Preconditions.instance == null) {
                Preconditions.instance = new Preconditions(0);
            }
            sink = Preconditions.instance;
        }
        logSink = sink;
    }

    public void info(String message) {
        if (enabled) {
            Objects.requireNonNull(logSink);
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * Formatting happens only when logging is enabled, so a disabled logger does no String.format
     * work. For example, debug("%d ms", 12) logs "12 ms" at debug priority.
     */
    public void debug(String pattern, Object... arguments) {
        if (enabled) {
            String formatted = String.format(Locale.ENGLISH, pattern, arguments);
            Objects.requireNonNull(logSink);
            Log.d("FirebasePerformance", formatted);
        }
    }

    public void error(String pattern, Object... arguments) {
        if (enabled) {
            String formatted = String.format(Locale.ENGLISH, pattern, arguments);
            Objects.requireNonNull(logSink);
            Log.e("FirebasePerformance", formatted);
        }
    }

    /**
     * Despite its name, this writes at info priority (Log.i), the same as verboseFormat.
     */
    public void verbose(String message) {
        if (enabled) {
            Objects.requireNonNull(logSink);
            Log.i("FirebasePerformance", message);
        }
    }

    public void verboseFormat(String pattern, Object... arguments) {
        if (enabled) {
            String formatted = String.format(Locale.ENGLISH, pattern, arguments);
            Objects.requireNonNull(logSink);
            Log.i("FirebasePerformance", formatted);
        }
    }

    public void warn(String message) {
        if (enabled) {
            Objects.requireNonNull(logSink);
            Log.w("FirebasePerformance", message);
        }
    }

    public void warnFormat(String pattern, Object... arguments) {
        if (enabled) {
            String formatted = String.format(Locale.ENGLISH, pattern, arguments);
            Objects.requireNonNull(logSink);
            Log.w("FirebasePerformance", formatted);
        }
    }

    /**
     * Checks without the lock first, so later calls avoid locking, then checks again under the
     * lock so only one Logger is ever assigned.
     */
    public static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }
}
