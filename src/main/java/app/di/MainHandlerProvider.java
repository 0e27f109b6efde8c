package app.di;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so the single INSTANCE serves all callers; every invoke() call returns a new Handler.
 */
public final class MainHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    public MainHandlerProvider() {
        super(0);
    }

    // Handler for the calling thread's looper, or null when the thread has none
    @Override
    public Handler invoke() {
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            return null;
        }
        return new Handler(myLooper);
    }
}
