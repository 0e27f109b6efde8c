/*
 * Builds the heartbeat-info object for a Firebase component container. It hands that object the
 * application Context and the set of HeartBeatConsumer instances that the container supplies.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

public final class HeartBeatComponentFactory implements ComponentFactory<Object> {
    public static final HeartBeatComponentFactory INSTANCE = new HeartBeatComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new HeartBeatInfoImpl(componentContainer.get(Context.class), componentContainer.setOf(HeartBeatConsumer.class));
    }
}
