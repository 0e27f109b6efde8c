package theme;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The theme setting keeps a night mode number as text, e.g. "-1" to follow the system. */
    public static void setNightMode(String mode) {
        setNightMode(Integer.parseInt(mode));
    }

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
