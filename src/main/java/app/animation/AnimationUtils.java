package app.animation;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.m_2;

import app.di.Event;
import app.di.EventObserver;

import com.google.android.material.snackbar.Snackbar;
import com.brilaza.nextplayer.R;

import ec.l_2;

import fc.g_2;

import vb.i_2;

public final class AnimationUtils {

    /**
     * i is a bitmask. Bit 2 forces stiffness 200 and bit 4 forces damping 0.3, so i = 14 uses both
     * defaults and i = 8 keeps the values passed in.
     */
    public static s0.d_2 animateProperty(View view, s0.b_2.r_2 property, float stiffness, float dampingRatio, Float startValue, int i) {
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

        // Every supported property has its own view tag id; any other property throws
        // IllegalAccessException without declaring it.
        if (p9.b_2.b(property, s0.b_2.l)) {
            tagId = R.id.translation_x;
        } else if (p9.b_2.b(property, s0.b_2.m)) {
            tagId = R.id.translation_y;
        } else if (p9.b_2.b(property, s0.b_2.n)) {
            tagId = R.id.translation_z;
        } else if (p9.b_2.b(property, s0.b_2.o)) {
            tagId = R.id.scale_x;
        } else if (p9.b_2.b(property, s0.b_2.p)) {
            tagId = R.id.scale_y;
        } else if (p9.b_2.b(property, s0.b_2.q)) {
            tagId = R.id.rotation;
        } else if (p9.b_2.b(property, s0.b_2.r)) {
            tagId = R.id.rotation_x;
        } else if (p9.b_2.b(property, s0.b_2.s)) {
            tagId = R.id.rotation_y;
        } else if (p9.b_2.b(property, s0.b_2.t)) {
            tagId = R.id.x;
        } else if (p9.b_2.b(property, s0.b_2.u)) {
            tagId = R.id.y;
        } else if (p9.b_2.b(property, s0.b_2.v)) {
            tagId = R.id.z;
        } else if (p9.b_2.b(property, s0.b_2.w)) {
            tagId = R.id.alpha;
        } else if (p9.b_2.b(property, s0.b_2.x)) {
            tagId = R.id.scroll_x;
        } else if (p9.b_2.b(property, s0.b_2.y)) {
            tagId = R.id.scroll_y;
        } else {
            throw sneakyThrow(new IllegalAccessException(p9.b_2.h("Unknown ViewProperty: ", property)));
        }

        // One spring animation per view and property, cached as a view tag
        Object oldValue = view.getTag(tagId);
        s0.d_2 springAnim = (s0.d_2)((oldValue instanceof s0.d_2) ? oldValue : null);

        // Stiffness and damping are applied only when the spring is created. Later calls return
        // the cached spring with its original settings, whatever values are passed.
        if (springAnim == null) {
            s0.d_2 newValue = new s0.d_2(view, property);
            s0.e_2 springForce = new s0.e_2();
            springForce.a(nonNullDamping);
            springForce.b(nonNullStiffness);
            newValue.z = springForce;
            view.setTag(tagId, newValue);
            return newValue;
        }
        return springAnim;
    }

    /**
     * Each event carries a string resource id, which is shown as a Snackbar on anchor with the
     * given duration.
     */
    public static final void observeSnackbar(final View anchor, m_2 lifecycleOwner, LiveData<Event<Integer>> snackbarEvent, final int duration) {
        p9.b_2.e(snackbarEvent, "snackbarEvent");
        final class ShowSnackbar extends g_2 implements l_2 {
            ShowSnackbar() {
                super(1);
            }

            @Override
            public Object b(Object t) {
                String text = anchor.getContext().getString(((Number) t).intValue());
                p9.b_2.d(text, "context.getString(it)");
                int length = duration;
                View anchorView = anchor;
                p9.b_2.e(anchorView, "<this>");
                p9.b_2.e(text, "snackbarText");
                Snackbar.j(anchorView, text, length).k();
                return i_2.a;
            }
        }
        // The observer is bound to lifecycleOwner's lifecycle.
        snackbarEvent.f(lifecycleOwner, new EventObserver<>(new ShowSnackbar()));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is unchecked, so the
        // checked exception passes through. The RuntimeException return type lets callers write
        // throw.
        throw (T) thrown;
    }
}
