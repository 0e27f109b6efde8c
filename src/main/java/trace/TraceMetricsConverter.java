/*
 * Builds a TraceMetric message from a Firebase Performance Trace, reading its fields through
 * TraceFields: name, start time and duration in microseconds, every counter, custom attributes and
 * sessions. Each subtrace gets its own converter and is built recursively, so the nesting of
 * traces is mirrored in the nesting of messages.
 */
package trace;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.metrics.TraceFields;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Turns a Trace and its whole subtrace tree into one TraceMetric message.
 */
public class TraceMetricsConverter {
    public final com.google.firebase.perf.metrics.Trace trace;

    public TraceMetric build() {
        TraceMetric.Builder builder = TraceMetric.newBuilder();
        builder.setName(trace.getName());
        builder.setClientStartTimeUs(TraceFields.startTime(trace).getMicros());
        // Duration runs from the start timer to the end timer: a start at 1,000 µs and an end at
        // 3,500 µs give 2,500.
        builder.setDurationUs(TraceFields.startTime(trace).getDurationMicros(TraceFields.endTime(trace)));
        for (com.google.firebase.perf.metrics.Counter counter : TraceFields.counters(trace).values()) {
            // Counters are keyed by name in a map field, so a later counter with the same name
            // replaces the earlier entry.
            builder.putCounters(TraceFields.name(counter), TraceFields.count(counter));
        }
        List<Trace> subtraces = TraceFields.subtraces(trace);
        // Recursion stops at traces whose subtrace list is empty.
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : subtraces) {
                TraceMetric subtraceProto = new TraceMetricsConverter(subtrace).build();
                builder.addSubtraces(subtraceProto);
            }
        }
        Map<String, String> attributes = trace.getAttributes();
        builder.putAllCustomAttributes(attributes);
        // Copy the non-null sessions while holding the trace's session list lock
        // A null entry would otherwise end up in the session list passed to buildAndSort.
        List<PerfSession> sessions = TraceFields.sessions(trace);
        com.google.firebase.perf.v1.PerfSession[] sessionProtos = PerfSession.buildAndSort(sessions);
        // A null array from buildAndSort leaves the message with no sessions.
        if (sessionProtos != null) {
            List<com.google.firebase.perf.v1.PerfSession> sessionProtoList = Arrays.asList(sessionProtos);
            builder.addAllPerfSessions(sessionProtoList);
        }
        return builder.build();
    }

    public TraceMetricsConverter(com.google.firebase.perf.metrics.Trace trace) {
        this.trace = trace;
    }
}
