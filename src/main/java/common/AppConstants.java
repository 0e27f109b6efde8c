package common;

public final class AppConstants {
    private AppConstants() {
    }

    /** Recipients of the feedback mail (Intent.EXTRA_EMAIL takes an array). A placeholder address. */
    public static final String[] FEEDBACK_EMAIL = {"feedback@example.com"};
}
