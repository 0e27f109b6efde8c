package app.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import ec.l_2;

import java.util.ArrayList;
import java.util.List;

import vb.i_2;

/** Animates the addition of RecyclerView items with springs. */
public final class RecyclerAnimator extends g_2 {
    /**
     * Holders queued by n(); m() starts their springs and then drops them from this list.
     */
    public final List<RecyclerView.b0_2> pendingRemovals = new ArrayList();

    public RecyclerAnimator() {
    }

    @Override
    public void i(RecyclerView.b0_2 holder) {
        // Calls b() on the view's cached translationY and alpha springs, with flags 14 so the
        // default spring settings apply.
        View view = holder.a;
        p9.b_2.d(view, "holder.itemView");
        s0.d_2 springAnim = AnimationUtils.animateProperty(view, s0.b_2.m, 0.0f, 0.0f, null, 14);
        springAnim.b();
        View itemView = holder.a;
        p9.b_2.d(itemView, "holder.itemView");
        s0.d_2 springAnim2 = AnimationUtils.animateProperty(itemView, s0.b_2.w, 0.0f, 0.0f, null, 14);
        springAnim2.b();
        // A holder still queued is dispatched through g() and reset, so it is not left transparent
        // and offset.
        if (pendingRemovals.remove(holder)) {
            g(holder);
            View itemView2 = holder.a;
            p9.b_2.d(itemView2, "holder.itemView");
            resetViewState(itemView2);
        }
        super.i(holder);
    }

    @Override
    public void j() {
        // Iterating backwards keeps index removal from shifting entries not yet visited.
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.b0_2 remove = pendingRemovals.get(i);
            View itemView = remove.a;
            p9.b_2.d(itemView, "holder.itemView");
            resetViewState(itemView);
            g(remove);
            pendingRemovals.remove(i);
        }
        super.j();
    }

    @Override
    public void m() {
        super.m();
        if (!pendingRemovals.isEmpty()) {
            for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
                final RecyclerView.b0_2 remove = pendingRemovals.get(i);
                View itemView = remove.a;
                p9.b_2.d(itemView, "holder.itemView");
                // Flag 8 keeps the stiffness and damping given here, but only if the view has no
                // cached spring yet. A spring created earlier by i() keeps 200 and 0.3.
                s0.d_2 translationY = AnimationUtils.animateProperty(itemView, s0.b_2.m, 350.0f, 0.6f, null, 8);
                View itemView2 = remove.a;
                p9.b_2.d(itemView2, "holder.itemView");
                s0.d_2 alpha = AnimationUtils.animateProperty(itemView2, s0.b_2.w, 100.0f, 1.0f, null, 8);
                final class OnSpringsEnd extends fc.g_2 implements l_2 {
                    OnSpringsEnd() {
                        super(1);
                    }

                    @Override
                    public Object b(Object t) {
                        // A normal end dispatches g() and calls h() once nothing else is running.
                        // A cancelled end only resets the view.
                        if (!((Boolean) t).booleanValue()) {
                            RecyclerAnimator.this.g(remove);
                            if (!RecyclerAnimator.this.k()) {
                                RecyclerAnimator.this.h();
                            }
                        } else {
                            View itemView2 = remove.a;
                            p9.b_2.d(itemView2, "holder.itemView");
                            RecyclerAnimator.this.resetViewState(itemView2);
                        }
                        return i_2.a;
                    }
                }
                // The group attaches itself to both springs' listener lists, so no reference needs
                // to be kept.
                new SpringGroup(new OnSpringsEnd(), translationY, alpha);
                // Animates toward full opacity and zero offset.
                alpha.f(1.0f);
                translationY.f(0.0f);
                pendingRemovals.remove(i);
            }
        }
    }

    @Override
    public boolean k() {
        // Queued holders count as running, so callers wait for m().
        return !pendingRemovals.isEmpty() || super.k();
    }

    @Override
    public boolean n(RecyclerView.b0_2 holder) {
        p9.b_2.e(holder, "holder");
        // Each item starts invisible and shifted down by a third of its bottom, e.g. bottom 300
        // gives translationY 100.
        holder.a.setAlpha(0.0f);
        holder.a.setTranslationY(((float) holder.a.getBottom()) / 3.0f);
        pendingRemovals.add(holder);

        return true;
    }

    public final void resetViewState(View view) {
        view.setAlpha(1.0f);
        view.setTranslationY(0.0f);
    }
}
