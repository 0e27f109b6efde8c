package app.heartbeat;

import android.content.Context;

import i8.d_2;
import i8.f_2;
import i8.u_2;

/**
 * Stateless; the single INSTANCE can be shared.
 */
public final class HeartBeatComponentFactory implements f_2 {
    public static final HeartBeatComponentFactory INSTANCE = new HeartBeatComponentFactory();

    @Override
    public final Object a(d_2 componentContainer) {
        u_2 container = (u_2) componentContainer;
        return new HeartBeatInfoImpl(container.a(Context.class), container.b(HeartBeatSubscriber.class));
    }
}
