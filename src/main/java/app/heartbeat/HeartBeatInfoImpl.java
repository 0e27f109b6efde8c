package app.heartbeat;

import android.content.Context;

import i8.e_2;
import i8.o_2;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatInfoImpl implements HeartBeatInfo {
    public static final int INITIAL_COUNT;
    public e9.b_2<HeartBeatController> controllerProvider;

    static {
        INITIAL_COUNT = 0;
    }

    public HeartBeatInfoImpl(Context context, Set<HeartBeatSubscriber> subscribers) {
        o_2 provider = new o_2(new e_2(context));
        new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.INSTANCE);
        // Only the provider outlives the constructor; every controller lookup in getStatus goes
        // through it.
        this.controllerProvider = provider;
    }

    // 1: no heartbeat due, 2: only the given one, 3: only the global one, 4: both
    @Override
    public int getStatus(String folder) {
        // One timestamp serves both checks, so the folder and the global entry are judged at the
        // same instant.
        long currentTimeMs = System.currentTimeMillis();
        boolean checkHeartBeat = this.controllerProvider.get().checkHeartBeat(folder, currentTimeMs);
        HeartBeatController controller = this.controllerProvider.get();
        boolean areAllGlobal;
        synchronized (controller) {
            areAllGlobal = controller.checkHeartBeat("fire-global", currentTimeMs);
        }
        // The combined case must be tested before the single ones, or 3 or 2 would hide 4.
        if (checkHeartBeat && areAllGlobal) {
            return 4;
        }
        if (areAllGlobal) {
            return 3;
        }
        if (checkHeartBeat) {
            return 2;
        }
        return 1;
    }
}
