/*
 * Creates or reuses spring animations cached on a view, and turns LiveData events into Snackbars.
 * animateProperty maps the requested ViewProperty to a view tag id and returns the SpringAnimation
 * already stored under that tag. If there is none, it builds one from the given or default
 * stiffness and damping and stores it, so those settings only take effect on the first call for a
 * given view and property. observeSnackbar wraps a callback in EventObserver and registers it for
 * the lifecycle owner, and sneakyThrow lets a checked exception leave a method that declares none.
 */
package app.animation;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.di.Event;
import app.di.EventObserver;

import com.google.android.material.snackbar.Snackbar;
import com.brilaza.nextplayer.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimationUtils {

    /**
     * The int i is a bit mask over the optional arguments: bit 2 replaces stiffness with 200 and
     * bit 4 replaces dampingRatio with 0.3. For example, i = 14 gives stiffness 200 and damping
     * 0.3 whatever was passed, while i = 8 keeps the passed values, such as 350 and 0.6.
     */
    public static SpringAnimation animateProperty(View view, DynamicAnimation.ViewProperty property, float stiffness, float dampingRatio, Float startValue, int i) {
        float nonNullStiffness;
        float nonNullDamping;
        int tagId;
        if ((i & 2) != 0) {
            nonNullStiffness = 200.0f;
        } else {
            nonNullStiffness = stiffness;
        }
        if ((i & 4) != 0) {
            nonNullDamping = 0.3f;
        } else {
            nonNullDamping = dampingRatio;
        }

        if (Intrinsics.areEqual(property, DynamicAnimation.TRANSLATION_X)) {
            tagId = R.id.translation_x;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.TRANSLATION_Y)) {
            tagId = R.id.translation_y;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.TRANSLATION_Z)) {
            tagId = R.id.translation_z;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.SCALE_X)) {
            tagId = R.id.scale_x;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.SCALE_Y)) {
            tagId = R.id.scale_y;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.ROTATION)) {
            tagId = R.id.rotation;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.ROTATION_X)) {
            tagId = R.id.rotation_x;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.ROTATION_Y)) {
            tagId = R.id.rotation_y;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.X)) {
            tagId = R.id.x;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.Y)) {
            tagId = R.id.y;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.Z)) {
            tagId = R.id.z;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.ALPHA)) {
            tagId = R.id.alpha;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.SCROLL_X)) {
            tagId = R.id.scroll_x;
        } else if (Intrinsics.areEqual(property, DynamicAnimation.SCROLL_Y)) {
            tagId = R.id.scroll_y;
        } else {
            // Any property outside these fourteen throws IllegalAccessException, a checked
            // exception, without a throws clause by way of sneakyThrow; the outer throw is never
            // reached because sneakyThrow throws first.
            throw sneakyThrow(new IllegalAccessException(Intrinsics.stringPlus("Unknown ViewProperty: ", property)));
        }

        // One spring animation per view and property, cached as a view tag
        Object oldValue = view.getTag(tagId);
        // A tag holding anything other than a SpringAnimation is treated as absent and is
        // overwritten below.
        SpringAnimation springAnim = (SpringAnimation)((oldValue instanceof SpringAnimation) ? oldValue : null);

        // Stiffness and damping are only applied here, when the spring is created; a cached spring
        // is returned with the settings of the call that created it.
        if (springAnim == null) {
            SpringAnimation newValue = new SpringAnimation(view, property);
            SpringForce springForce = new SpringForce();
            springForce.setDampingRatio(nonNullDamping);
            springForce.setStiffness(nonNullStiffness);
            newValue.setSpring(springForce);
            view.setTag(tagId, newValue);
            return newValue;
        }
        return springAnim;
    }

    /**
     * Each value the observer receives is a string resource id, resolved against the anchor's
     * context and shown as a Snackbar with the given duration on the anchor. Only snackbarEvent is
     * null-checked before observing.
     */
    public static final void observeSnackbar(final View anchor, LifecycleOwner lifecycleOwner, LiveData<Event<Integer>> snackbarEvent, final int duration) {
        Intrinsics.checkNotNullParameter(snackbarEvent, "snackbarEvent");
        final class ShowSnackbar extends Lambda<Unit> implements Function1<Integer, Unit> {
            ShowSnackbar() {
                super(1);
            }

            @Override
            public Unit invoke(Integer t) {
                String text = anchor.getContext().getString(((Number) t).intValue());
                Intrinsics.checkNotNullExpressionValue(text, "context.getString(it)");
                int length = duration;
                View anchorView = anchor;
                Intrinsics.checkNotNullParameter(anchorView, "<this>");
                Intrinsics.checkNotNullParameter(text, "snackbarText");
                Snackbar.make(anchorView, text, length).show();
                return Unit.INSTANCE;
            }
        }
        snackbarEvent.observe(lifecycleOwner, new EventObserver<>(new ShowSnackbar()));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
