package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatInfoImpl implements HeartBeatInfo {
    public static final int INITIAL_COUNT;
    public Provider<HeartBeatController> controllerProvider;

    static {
        INITIAL_COUNT = 0;
    }

    public HeartBeatInfoImpl(Context context, Set<HeartBeatConsumer> subscribers) {
        Lazy<HeartBeatController> provider = new Lazy<>(() -> HeartBeatController.getInstance(context));
        new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.INSTANCE);
        // Only the provider outlives the constructor; every controller lookup in getHeartBeatCode goes
        // through it.
        this.controllerProvider = provider;
    }

    // NONE: no heartbeat due, SDK: only the given one, GLOBAL: only the global one, COMBINED: both
    @Override
    public HeartBeat getHeartBeatCode(String heartBeatTag) {
        // One timestamp serves both checks, so the tag's entry and the global entry are judged at
        // the same instant.
        long currentTimeMs = System.currentTimeMillis();
        boolean checkHeartBeat = this.controllerProvider.get().checkHeartBeat(heartBeatTag, currentTimeMs);
        HeartBeatController controller = this.controllerProvider.get();
        boolean areAllGlobal;
        synchronized (controller) {
            areAllGlobal = controller.checkHeartBeat("fire-global", currentTimeMs);
        }
        // The combined case must be tested before the single ones, or GLOBAL or SDK would hide
        // COMBINED.
        if (checkHeartBeat && areAllGlobal) {
            return HeartBeat.COMBINED;
        }
        if (areAllGlobal) {
            return HeartBeat.GLOBAL;
        }
        if (checkHeartBeat) {
            return HeartBeat.SDK;
        }
        return HeartBeat.NONE;
    }
}
