package app.animation;

import ec.l_2;

import java.util.ArrayList;

/** Helper class to setup multiple springs in one shot. */
public final class SpringGroup {
    public final ArrayList<s0.b_2.p_2> springs;
    public boolean hasChanged;

    /**
     * onEnd runs once, after every spring has ended, and gets true if any of them was cancelled.
     * With no springs it never runs.
     */
    public SpringGroup(final l_2 onEnd, s0.d_2... springs) {
        p9.b_2.e(springs, "springs");
        this.springs = new ArrayList(springs.length);

        final SpringGroup group = this;
        for (s0.d_2 spring : springs) {
            s0.b_2.p_2 springEnd = new s0.b_2.p_2() {
                @Override
                public void a(s0.b_2<? extends s0.b_2<?>> spring, boolean wasCancelled, float value, float velocity) {
                    // The listener detaches itself by nulling its slot in j instead of removing
                    // it.
                    ArrayList argList = spring.j;
                    int indexOf = argList.indexOf(this);
                    if (indexOf >= 0) {
                        argList.set(indexOf, null);
                    }
                    // Once one spring reports a cancel, the result stays true.
                    group.hasChanged = wasCancelled | group.hasChanged;
                    group.springs.remove(this);
                    if (group.springs.isEmpty()) {
                        onEnd.b(Boolean.valueOf(group.hasChanged));
                    }
                }
            };
            if (!spring.j.contains(springEnd)) {
                spring.j.add(springEnd);
            }
            this.springs.add(springEnd);
        }
    }
}
