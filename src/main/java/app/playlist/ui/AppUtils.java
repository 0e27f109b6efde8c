/*
 * Static helpers for the playlist UI: reading numeric system properties with defaults and range
 * checks, hiding a dialog's status bar, toggling ExoPlayer playback, building a FileProvider video
 * URI, opening a URL as a Custom Tab, and small Kotlin-style numeric, character and class
 * utilities. The property path runs getIntProperty or getLongProperty, then
 * getLongPropertyInRange, then getSystemProperty and toLongOrNull, which calls checkRadix.
 */
package app.playlist.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.brilaza.nextplayer.R;

import java.io.File;

import com.google.android.exoplayer2.Player;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;

public class AppUtils
{
    public static Thread backgroundThread;

    public static int getIntProperty(String str, int i, int i2, int i3, int i4, Object obj) {
        // Bit 4 of i4 replaces the minimum with 1 and bit 8 replaces the maximum with
        // Integer.MAX_VALUE; for example, i4 = 12 with the property unset returns the default i
        // unchecked.
        return (int) getLongPropertyInRange(str, i, (i4 & 4) != 0 ? 1 : i2, (i4 & 8) != 0 ? Integer.MAX_VALUE : i3);
    }

    public static final void hideStatusBars(Dialog dialog) {
        if (dialog.getWindow() != null) {
            // API 30 and above hide the status bar through the insets controller; older releases
            // fall back to the fullscreen window flag.
            final boolean useInsetsController = Build.VERSION.SDK_INT >= 30;
            final Window wnd = dialog.getWindow();
            if (useInsetsController) {
                if (wnd != null) {
                    final WindowInsetsController controller = wnd.getInsetsController();
                    if (controller != null) {
                        controller.hide(WindowInsets.Type.statusBars());
                    }
                }
            } else if (wnd != null) {
                wnd.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public static final void toggle(final Player exoPlayer) {
        // Passes the negation of getPlayWhenReady() to setPlayWhenReady().
        exoPlayer.setPlayWhenReady(true ^ exoPlayer.getPlayWhenReady());
    }

    public static final int floorMod(int n, final int n2) {
        // Java's % keeps the dividend's sign, so a negative remainder is shifted up by n2:
        // floorMod(-3, 5) gives -3, then 2. A zero n2 throws ArithmeticException.
        n %= n2;
        if (n >= 0) {
            return n;
        }
        return n + n2;
    }

    public static final Uri getVideoUri(final Context context, final String pathname) {
        final File file = new File(pathname);
        // getUriForFile throws IllegalArgumentException unless this authority matches a declared
        // FileProvider whose paths cover the file.
        return FileProvider.getUriForFile(context, "com.example.nextplayer.video.provider", file);
    }

    public static final void openInCustomTab(final Context context, final String dataString) {
        final Intent intent = new Intent("android.intent.action.VIEW");
        final Bundle extras = new Bundle();
        // This changes the theme of the caller's context, not just of the launched screen.
        context.setTheme(R.style.Theme_MaterialComponents_DayNight);
        intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            final Bundle extras2 = new Bundle();
            // A SESSION extra, even with a null binder, marks the VIEW intent as a Custom Tab
            // request.
            extras2.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras2);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtras(new Bundle());
        intent.putExtras(extras);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        intent.setData(Uri.parse(dataString));
        ContextCompat.startActivity(context, intent, null);
    }

    public static final long getLongPropertyInRange(final String s, final long n, final long n2, final long n3) {
        final String systemProperty = getSystemProperty(s);
        long value = n;
        // An unset property returns the default n without checking it against n2..n3.
        if (systemProperty != null) {
            final Long parsed = toLongOrNull(systemProperty);
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + s + "' has unrecognized value '" + systemProperty + '\'').toString());
            }
            value = parsed;
            // Bounds are inclusive: with range 1..10, "0" throws and "10" is accepted.
            if (!(n2 <= value && value <= n3)) {
                throw new IllegalStateException(("System property '" + s + "' should be in range " + n2 + ".." + n3 + ", but is '" + value + '\'').toString());
            }
        }
        return value;
    }

    // Parses a base-10 long; null when the text is empty, malformed or out of range.
    private static Long toLongOrNull(final String text) {
        checkRadix(10);
        final int length = text.length();
        if (length == 0) {
            return null;
        }
        final char firstChar = text.charAt(0);
        long limit = -9223372036854775807L;
        int start;
        boolean negative;
        // Any first character below '0' must be a sign followed by at least one digit; "-" alone
        // or "+" alone gives null.
        if (firstChar < '0') {
            if (length == 1) {
                return null;
            }
            start = 1;
            if (firstChar == '-') {
                negative = true;
                limit = Long.MIN_VALUE;
            } else if (firstChar == '+') {
                negative = false;
            } else {
                return null;
            }
        } else {
            start = 0;
            negative = false;
        }
        final long limitForMaxRadix = -256204778801521550L;
        long limitBeforeMul = limitForMaxRadix;
        long result = 0L;
        for (int i = start; i < length; i++) {
            final int digit = Character.digit((int) text.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            // Before multiplying, result is compared with a preset threshold; the first time it is
            // crossed, the threshold is recomputed as limit / 10 and checked again, so result * 10
            // cannot overflow.
            if (result < limitBeforeMul) {
                if (limitBeforeMul != limitForMaxRadix) {
                    return null;
                }
                limitBeforeMul = limit / 10;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            result *= 10;
            // result * 10 - digit would fall below limit, so the value is out of range.
            if (result < limit + digit) {
                return null;
            }
            result -= digit;
        }
        // Tracing "-42": result goes 0, -4, -42 and is returned as is; "42" builds the same -42
        // and is negated to 42.
        return negative ? result : -result;
    }

    public static final String getSystemProperty(final String s) {
        String property;
        try {
            property = System.getProperty(s);
        }
        catch (SecurityException ex) {
            property = null;
        }
        return property;
    }

    public static long getLongProperty(String s, long n, long n2, long n3, int n4, Object o) {
        // Same flag bits as getIntProperty, but the open maximum is Long.MAX_VALUE.
        if ((n4 & 0x4) != 0x0) {
            n2 = 1L;
        }
        if ((n4 & 0x8) != 0x0) {
            n3 = Long.MAX_VALUE;
        }
        return getLongPropertyInRange(s, n, n2, n3);
    }

    public static final <T> Class<T> getJavaObjectType(final KClass<T> kClass) {
        // Throws ClassCastException if the KClass implementation is not a
        // ClassBasedDeclarationContainer.
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // Primitive classes are swapped for their wrappers, e.g. int to Integer.class; names
        // outside the list leave the class unchanged.
        switch (javaClass.getName()) {
            default: {
                break;
            }
            case "void": {
                javaClass = Void.class;
                break;
            }
            case "short": {
                javaClass = Short.class;
                break;
            }
            case "long": {
                javaClass = Long.class;
                break;
            }
            case "int": {
                javaClass = Integer.class;
                break;
            }
            case "float": {
                javaClass = Float.class;
                break;
            }
            case "double": {
                javaClass = Double.class;
                break;
            }
            case "char": {
                javaClass = Character.class;
                break;
            }
            case "byte": {
                javaClass = Byte.class;
                break;
            }
            case "boolean": {
                javaClass = Boolean.class;
                break;
            }
        }
        return javaClass;
    }

    public static final boolean charsEqual(final char c, final char c2, final boolean b) {
        if (c == c2) {
            return true;
        }
        if (!b){
            return false;
        }
        final char upperCase = Character.toUpperCase(c);
        final char upperCase2 = Character.toUpperCase(c2);
        // The extra lowercase check catches letters whose uppercase forms differ but share a
        // lowercase form; 'a' and 'A' already match after toUpperCase.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final int checkRadix(int intValue) {
        // Returns the radix unchanged so callers can validate inline; 37 throws.
        if (2 <= intValue && 36 >= intValue) {
            return intValue;
        }
        throw new IllegalArgumentException("radix " + intValue + " was not in valid range " + new IntRange(2, 36));
    }

    public static final boolean isWhitespace(final char c) {
        // isSpaceChar also accepts no-break spaces, which Character.isWhitespace rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final int roundToInt(final float n) {
        // Math.round would silently return 0 for NaN; otherwise values round half up, e.g. 2.5f
        // gives 3 and -2.5f gives -2.
        if (Float.isNaN(n)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(n);
    }
}
