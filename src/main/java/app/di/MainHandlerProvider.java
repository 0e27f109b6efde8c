package app.di;

import android.os.Handler;
import android.os.Looper;

/**
 * Stateless, so the single INSTANCE serves all callers; every e() call returns a new Handler.
 */
public final class MainHandlerProvider extends fc.g_2 implements ec.a_2 {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    public MainHandlerProvider() {
        super(0);
    }

    // Handler for the calling thread's looper, or null when the thread has none
    @Override
    public Object e() {
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            return null;
        }
        return new Handler(myLooper);
    }
}
