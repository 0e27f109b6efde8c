/*
 * Gathers unrelated helpers and two library roles behind one class. The static null-check helpers
 * throw exceptions whose stack traces are trimmed by trimStackTrace, so the trace starts at the
 * calling code. buildFromJson turns a settings JSON object into SettingsData, deriving endpoint
 * URLs and an expiry time. For Glide it acts as an encoder, and the final field value chooses what
 * encode expects and writes. A value of 2 writes a ByteBuffer, and any other value writes a GIF
 * drawable's buffer. The static instance is the one Logger creates with value 0.
 */
package app.logging;

import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

import org.json.JSONException;
import org.json.JSONObject;

import settings.SettingsJsonParser;

import settingsdata.AppData;
import settingsdata.FeatureFlags;
import settingsdata.SettingsData;

public class Preconditions implements
        Encoder,
        ResourceEncoder,
        SettingsJsonParser {

    /**
     * Shared instance created lazily by Logger's constructor while holding the Preconditions class
     * lock.
     */
    public static Preconditions instance;

    /**
     * Fixes the encode branch for the lifetime of this object. The instance made by Logger uses 0,
     * which selects the GIF branch.
     */
    public Preconditions(int value) {
        this.value = value;
    }

    /**
     * The exception is created here, so its first frame is this class; trimming removes it and the
     * trace begins at the caller.
     */
    public static void checkNotNull(Object object) {
        if (object == null) {
            NullPointerException e = new NullPointerException();
            throw trimStackTrace(e, Preconditions.class.getName());
        }
    }

    /**
     * For example, a null object with "getItem(position)" throws NullPointerException with
     * "getItem(position) must not be null".
     */
    public static void checkNotNullWithMessage(Object object, String message) {
        if (object == null) {
            NullPointerException e = new NullPointerException(message + " must not be null");
            throw trimStackTrace(e, Preconditions.class.getName());
        }
    }

    /**
     * In a Throwable created here, frame 0 is this method and frame 1 is its caller, so the
     * message names the calling class and method. An example is "...method a.B.c, parameter
     * holder".
     */
    public static void checkParameterNotNull(Object object, String name) {
        if (object == null) {
            NullPointerException e = new NullPointerException(
                    "Parameter specified as non-null is null: method "
                            + new Throwable().getStackTrace()[1].getClassName()
                            + "."
                            + new Throwable().getStackTrace()[1].getMethodName()
                            + ", parameter "
                            + name);
            throw trimStackTrace(e, Preconditions.class.getName());
        }
    }

    /**
     * Always throws. Java cannot see that, so callers write throw null after the call to end their
     * code path.
     */
    public static void throwUninitialized(String name) {
        String message = "lateinit property " + name + " has not been initialized";
        UninitializedPropertyAccessException e = new UninitializedPropertyAccessException(message);
        throw trimStackTrace(e, Preconditions.class.getName());
    }

    @Override
    public SettingsData buildFromJson(CurrentTimeProvider timeSource, JSONObject json) throws JSONException {
        int settingsVersion = json.optInt("settings_version", 0);
        // The cache duration is in seconds and defaults to 3600 (one hour) when absent.
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject appFabricJson = json.getJSONObject("fabric");
        JSONObject appStatusJson = json.getJSONObject("app");
        String appStatus = appStatusJson.getString("status");
        // Only the exact status "new" counts. It selects the collection endpoint with no app id;
        // any other status gets a URL that ends in the bundle id.
        boolean needsUpdatedSettings = "new".equals(appStatus);
        String identifier = appFabricJson.getString("bundle_id");
        String orgId = appFabricJson.getString("org_id");
        String url =
                needsUpdatedSettings
                        ? "https://update.crashlytics.com/spi/v1/platforms/android/apps"
                        : String.format(
                                Locale.US,
                                "https://update.crashlytics.com/spi/v1/platforms/android/apps/%s",
                                identifier);
        // Both report URLs always embed the bundle id as a path segment, whatever the status is.
        String reportsUrl =
                String.format(
                        Locale.US,
                        "https://reports.crashlytics.com/spi/v1/platforms/android/apps/%s/reports",
                        identifier);
        String ndkReportsUrl =
                String.format(
                        Locale.US,
                        "https://reports.crashlytics.com/sdk-api/v1/platforms/android/apps/%s/minidumps",
                        identifier);
        boolean updateRequired = appStatusJson.optBoolean("update_required", false);
        int reportUploadVariant = appStatusJson.optInt("report_upload_variant", 0);
        int ndkReportUploadVariant = appStatusJson.optInt("native_report_upload_variant", 0);
        AppData appData =
                new AppData(
                        appStatus,
                        url,
                        reportsUrl,
                        ndkReportsUrl,
                        identifier,
                        orgId,
                        updateRequired,
                        reportUploadVariant,
                        ndkReportUploadVariant);
        // These session values are fixed constants and are not read from the JSON.
        Settings.SessionData promptData = new Settings.SessionData(8, 4);
        // If "collect_reports" is absent, report collection defaults to true, but the "features"
        // object itself must be present.
        boolean featureCollectReportsEnabled =
                json.getJSONObject("features").optBoolean("collect_reports", true);
        FeatureFlags logData = new FeatureFlags(featureCollectReportsEnabled);
        long expiresAt;
        // An explicit expires_at is used as given. Otherwise the expiry is now plus the cache
        // duration converted to milliseconds, so 3600 gives the current time plus 3,600,000.
        // timeSource is only null-checked; the clock read is System.currentTimeMillis.
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            Objects.requireNonNull(timeSource);
            expiresAt = (long) cacheDuration * 1000 + System.currentTimeMillis();
        }
        return new SettingsData(expiresAt, appData, promptData, logData, settingsVersion, cacheDuration);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // Value 2 expects a ByteBuffer, and every other value expects a Resource holding a
        // GifDrawable. Passing the other type throws ClassCastException.
        switch (value) {
            case 2:
                ByteBuffer byteBuffer = (ByteBuffer) data;
                boolean success = true;
                try {
                    ByteBufferUtil.toFile(byteBuffer, file);
                } catch (IOException e) {
                    if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                    success = false;
                }
                return success;
            default:
                GifDrawable drawable = (GifDrawable) ((Resource) data).get();
                boolean success2 = true;
                try {
                    ByteBufferUtil.toFile(drawable.getBuffer(), file);
                } catch (IOException e) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                    }
                    success2 = false;
                }
                return success2;
        }
    }

    /**
     * Null-safe equality. Two nulls are equal, and a null against a non-null is unequal in either
     * order, because a non-null x delegates to x.equals(null).
     */
    public static boolean equalsSafe(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }

    /**
     * Returns the sign of x minus y without subtracting, so it cannot overflow. For example, (3,
     * 5) gives -1 and (Integer.MIN_VALUE, 1) also gives -1.
     */
    public static int compareInts(int x, int y) {
        return x < y ? -1 : x == y ? 0 : 1;
    }

    // Drops every frame up to and including the last one belonging to the given class.
    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int length = trace.length;
        // If no frame matches, lastIndex stays -1 and becomes 0, so the whole trace is kept. If
        // only frame 0 matches, copying starts at index 1.
        int lastIndex = -1;
        for (int i = 0; i < length; i++) {
            if (className.equals(trace[i].getClassName())) {
                lastIndex = i;
            }
        }
        lastIndex++;
        throwable.setStackTrace(Arrays.copyOfRange(trace, lastIndex, length));
        return throwable;
    }

    /**
     * Plain concatenation with no placeholder parsing, so ("count=", 3) gives "count=3".
     */
    public static String formatMessage(String format, Object arg) {
        return format + arg;
    }

    /**
     * Read only by encode to choose which input type to expect.
     */
    public final int value;
}
