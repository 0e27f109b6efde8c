package app.animation;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Animates the addition of RecyclerView items with springs. */
public final class RecyclerAnimator extends DefaultItemAnimator {
    /**
     * Holders queued by animateAdd(); runPendingAnimations() starts their springs and then drops them from this list.
     */
    public final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList();

    public RecyclerAnimator() {
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Calls cancel() on the view's cached translationY and alpha springs, with flags 14 so the
        // default spring settings apply.
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        SpringAnimation springAnim = AnimationUtils.animateProperty(view, DynamicAnimation.TRANSLATION_Y, 0.0f, 0.0f, null, 14);
        springAnim.cancel();
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        SpringAnimation springAnim2 = AnimationUtils.animateProperty(itemView, DynamicAnimation.ALPHA, 0.0f, 0.0f, null, 14);
        springAnim2.cancel();
        // A holder still queued is dispatched through dispatchAddFinished() and reset, so it is not left transparent
        // and offset.
        if (pendingAdds.remove(holder)) {
            dispatchAddFinished(holder);
            View itemView2 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView2, "holder.itemView");
            resetViewState(itemView2);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        // Iterating backwards keeps index removal from shifting entries not yet visited.
        for (int i = pendingAdds.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder remove = pendingAdds.get(i);
            View itemView = remove.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            resetViewState(itemView);
            dispatchAddFinished(remove);
            pendingAdds.remove(i);
        }
        super.endAnimations();
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        if (!pendingAdds.isEmpty()) {
            for (int i = pendingAdds.size() - 1; i >= 0; i--) {
                final RecyclerView.ViewHolder remove = pendingAdds.get(i);
                View itemView = remove.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                // Flag 8 keeps the stiffness and damping given here, but only if the view has no
                // cached spring yet. A spring created earlier by endAnimation() keeps 200 and 0.3.
                SpringAnimation translationY = AnimationUtils.animateProperty(itemView, DynamicAnimation.TRANSLATION_Y, 350.0f, 0.6f, null, 8);
                View itemView2 = remove.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView2, "holder.itemView");
                SpringAnimation alpha = AnimationUtils.animateProperty(itemView2, DynamicAnimation.ALPHA, 100.0f, 1.0f, null, 8);
                final class OnSpringsEnd extends Lambda implements Function1 {
                    OnSpringsEnd() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object t) {
                        // A normal end dispatches dispatchAddFinished() and calls
                        // dispatchAnimationsFinished() once nothing else is running.
                        // A cancelled end only resets the view.
                        if (!((Boolean) t).booleanValue()) {
                            RecyclerAnimator.this.dispatchAddFinished(remove);
                            if (!RecyclerAnimator.this.isRunning()) {
                                RecyclerAnimator.this.dispatchAnimationsFinished();
                            }
                        } else {
                            View itemView2 = remove.itemView;
                            Intrinsics.checkNotNullExpressionValue(itemView2, "holder.itemView");
                            RecyclerAnimator.this.resetViewState(itemView2);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // The group attaches itself to both springs' listener lists, so no reference needs
                // to be kept.
                new SpringGroup(new OnSpringsEnd(), translationY, alpha);
                // Animates toward full opacity and zero offset.
                alpha.animateToFinalPosition(1.0f);
                translationY.animateToFinalPosition(0.0f);
                pendingAdds.remove(i);
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Queued holders count as running, so callers wait for runPendingAnimations().
        return !pendingAdds.isEmpty() || super.isRunning();
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each item starts invisible and shifted down by a third of its bottom, e.g. bottom 300
        // gives translationY 100.
        holder.itemView.setAlpha(0.0f);
        holder.itemView.setTranslationY(((float) holder.itemView.getBottom()) / 3.0f);
        pendingAdds.add(holder);

        return true;
    }

    public final void resetViewState(View view) {
        view.setAlpha(1.0f);
        view.setTranslationY(0.0f);
    }
}
