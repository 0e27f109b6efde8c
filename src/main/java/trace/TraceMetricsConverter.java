package trace;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import o9.j_2;

import u9.k_2;
import u9.m_2;

import protobuf.lite.f0_2;

/**
 * Turns a Trace and its whole subtrace tree into one m_2 message.
 */
public class TraceMetricsConverter {
    public final com.google.firebase.perf.metrics.Trace trace;

    public m_2 build() {
        m_2.b_2 builder = m_2.T();
        builder.v(trace.i);
        builder.t(trace.p.g);
        builder.u(trace.p.b(trace.q));
        // Counters are read at this moment, one entry per counter, so later increments are not
        // included.
        for (Counter counter : trace.l.values()) {
            builder.s(counter.name, counter.getCount());
        }
        List<Trace> subtraces = trace.k;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : subtraces) {
                // Subtraces are converted recursively, so the recursion goes as deep as the
                // subtrace nesting.
                m_2 subtraceProto = new TraceMetricsConverter(subtrace).build();
                builder.p();
                m_2.D(builder.h, subtraceProto);
            }
        }
        Map<String, String> attributes = trace.getAttributes();
        builder.p();
        ((f0_2) m_2.F(builder.h)).putAll(attributes);
        List<j_2> sessions;
        // Copy the non-null sessions while holding the trace's session list lock
        synchronized (trace.j) {
            ArrayList<j_2> validSessions = new ArrayList<>();
            // A null entry would otherwise end up in the session list passed to j_2.b.
            for (j_2 session : trace.j) {
                if (session != null) {
                    validSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(validSessions);
        }
        // When this returns null, no sessions are added and the message is still built.
        k_2[] sessionProtos = j_2.b(sessions);
        if (sessionProtos != null) {
            List<k_2> sessionProtoList = Arrays.asList(sessionProtos);
            builder.p();
            m_2.H(builder.h, sessionProtoList);
        }
        return builder.n();
    }

    public TraceMetricsConverter(com.google.firebase.perf.metrics.Trace trace) {
        this.trace = trace;
    }
}
