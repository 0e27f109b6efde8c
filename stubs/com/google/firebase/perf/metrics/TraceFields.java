// Stand-in accessor: firebase-perf keeps Trace's timers, counters, subtraces and sessions and
// Counter's name and count package-private. This class, in firebase-perf's package, hands them to
// trace.TraceMetricsConverter (this project's copy of firebase-perf's trace-to-proto builder).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.List;
import java.util.Map;

public final class TraceFields {
    private TraceFields() {}

    public static Timer startTime(Trace trace) {
        return trace.getStartTime();
    }

    public static Timer endTime(Trace trace) {
        return trace.getEndTime();
    }

    public static Map<String, Counter> counters(Trace trace) {
        return trace.getCounters();
    }

    public static List<Trace> subtraces(Trace trace) {
        return trace.getSubtraces();
    }

    /** The trace's non-null sessions, copied under the trace's lock. */
    public static List<PerfSession> sessions(Trace trace) {
        return trace.getSessions();
    }

    public static String name(Counter counter) {
        return counter.getName();
    }

    public static long count(Counter counter) {
        return counter.getCount();
    }
}
