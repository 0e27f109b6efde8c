package tb;

import java.util.Objects;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

/**
 * Builds the schedulers when the class is initialized; only b_2's instance is kept in a.
 */
public final class a_2
{
    public static final Scheduler a;

    static {
        // A failure while building a scheduler is rethrown through ExceptionHelper.wrapOrThrow, so it surfaces from
        // this static initializer.
        try {
            Objects.requireNonNull(d_2.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        try {
            Objects.requireNonNull(a_3.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        Scheduler scheduler;
        try {
            scheduler = b_2.a;
            Objects.requireNonNull(scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        a = scheduler;
        // Reading the shared instance makes sure its class is initialized.
        TrampolineScheduler schedulerInstance = TrampolineScheduler.instance();
        TrampolineScheduler sameInstance = TrampolineScheduler.instance();
        try {
            Objects.requireNonNull(c_2.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * Each holder class creates its scheduler the first time its field is read.
     */
    public static final class c_2 {
        public static final Scheduler a = new NewThreadScheduler();
    }

    public static final class b_2 {
        public static final Scheduler a = new IoScheduler();
    }

    public static final class a_3 {
        public static final Scheduler a = new ComputationScheduler();
    }

    public static final class d_2 {
        public static final Scheduler a = new SingleScheduler();
    }
}
