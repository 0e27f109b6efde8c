/*
 * Waits for every given spring to end and then calls onEnd once, passing whether any of them was
 * cancelled. The constructor attaches one end listener per spring and keeps the listeners in
 * springs, which serves as the count of springs still running.
 */
package app.animation;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Helper class to setup multiple springs in one shot. */
public final class SpringGroup {
    public final ArrayList<DynamicAnimation.OnAnimationEndListener> springs;
    public boolean hasChanged;

    public SpringGroup(final Function1 onEnd, SpringAnimation... springs) {
        Intrinsics.checkNotNullParameter(springs, "springs");
        this.springs = new ArrayList(springs.length);

        final SpringGroup group = this;
        for (SpringAnimation spring : springs) {
            DynamicAnimation.OnAnimationEndListener springEnd = new DynamicAnimation.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd(DynamicAnimation spring, boolean wasCancelled, float value, float velocity) {
                    // The listener detaches itself by nulling its slot in mEndListeners instead of removing
                    // it.
                    spring.removeEndListener(this);
                    // hasChanged only accumulates: once a cancelled end sets it, it stays true.
                    group.hasChanged = wasCancelled | group.hasChanged;
                    group.springs.remove(this);
                    // If no springs are passed, the list starts empty and onEnd is never invoked.
                    if (group.springs.isEmpty()) {
                        onEnd.invoke(Boolean.valueOf(group.hasChanged));
                    }
                }
            };
            spring.addEndListener(springEnd);
            this.springs.add(springEnd);
        }
    }
}
