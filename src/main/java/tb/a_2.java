package tb;

import java.util.Objects;

import qb.i_2;
import qb.j_2;

/**
 * Builds the schedulers when the class is initialized; only b_2's instance is kept in a.
 */
public final class a_2
{
    public static final ib.c_2 a;

    static {
        // A failure while building a scheduler is rethrown through rb.a_2.a, so it surfaces from
        // this static initializer.
        try {
            Objects.requireNonNull(d_2.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw rb.a_2.a(e);
        }
        try {
            Objects.requireNonNull(a_3.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw rb.a_2.a(e);
        }
        ib.c_2 scheduler;
        try {
            scheduler = b_2.a;
            Objects.requireNonNull(scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw rb.a_2.a(e);
        }
        a = scheduler;
        // Reading the shared instance makes sure its class is initialized.
        j_2 schedulerInstance = j_2.b;
        j_2 sameInstance = j_2.b;
        try {
            Objects.requireNonNull(c_2.a, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw rb.a_2.a(e);
        }
    }

    /**
     * Each holder class creates its scheduler the first time its field is read.
     */
    public static final class c_2 {
        public static final ib.c_2 a = new qb.c_2();
    }

    public static final class b_2 {
        public static final ib.c_2 a = new qb.b_2();
    }

    public static final class a_3 {
        public static final ib.c_2 a = new qb.a_2();
    }

    public static final class d_2 {
        public static final ib.c_2 a = new i_2();
    }
}
