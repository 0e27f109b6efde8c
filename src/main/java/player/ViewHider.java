/*
 * Runnable that hides part of the player screen when run, with the constructor's type choosing
 * which part. Type 0 hides the progress container and the progress text; any other type hides the
 * lock controls grid. Each call re-hides the same views, so running one instance more than once
 * has the same effect as running it once.
 */
package player;

import android.widget.RelativeLayout;

import androidx.gridlayout.widget.GridLayout;

import util.CollectionsHelper;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.ui.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHider implements Runnable {
    /**
     * Fixed at construction: 0 selects the progress views, any other value selects the lock grid.
     */
    public final int type;
    public final PlayerActivity activity;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                PlayerActivity playerActivity = activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                RelativeLayout relativeLayout = playerActivity.root.progressContainer;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "root.progressContainer");
                CollectionsHelper.hide(relativeLayout);
                MaterialTextView materialTextView = playerActivity.root.textProgress;
                Intrinsics.checkNotNullExpressionValue(materialTextView, "root.textProgress");
                CollectionsHelper.hide(materialTextView);
                return;
            }
            default: {
                PlayerActivity playerActivity2 = activity;
                Intrinsics.checkNotNullParameter(playerActivity2, "this$0");
                GridLayout gridLayout = playerActivity2.root.lockContainer;
                Intrinsics.checkNotNullExpressionValue(gridLayout, "root.locKContainer");
                CollectionsHelper.hide(gridLayout);
            }
        }
    }

    public ViewHider(PlayerActivity playerActivity, int i) {
        type = i;
        activity = playerActivity;
    }
}
