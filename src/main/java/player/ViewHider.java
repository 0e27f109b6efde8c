package player;

import android.widget.RelativeLayout;

import androidx.gridlayout.widget.GridLayout;

import companion.PlayerCompanion;
import util.CollectionsHelper;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.ui.player.PlayerActivity;

/**
 * Hides player overlay views. type 0 hides the progress views; any other type hides the lock
 * container.
 */
public final class ViewHider implements Runnable {
    public final int type;
    public final PlayerActivity activity;

    /**
     * Changes view visibility, so it must run on the UI thread that owns the views.
     */
    @Override
    public final void run() {
        switch (type) {
            case 0: {
                PlayerActivity playerActivity = activity;
                PlayerCompanion playerCompanion = PlayerActivity.subtitleStyle;
                p9.b_2.e(playerActivity, "this$0");
                // The progress container and its text are hidden together so neither is left
                // showing alone.
                RelativeLayout relativeLayout = playerActivity.root.progressContainer;
                p9.b_2.d(relativeLayout, "root.progressContainer");
                CollectionsHelper.hide(relativeLayout);
                MaterialTextView materialTextView = playerActivity.root.textProgress;
                p9.b_2.d(materialTextView, "root.textProgress");
                CollectionsHelper.hide(materialTextView);
                return;
            }
            default: {
                PlayerActivity playerActivity2 = activity;
                p9.b_2.e(playerActivity2, "this$0");
                // Every nonzero type ends up here.
                GridLayout gridLayout = playerActivity2.root.lockContainer;
                p9.b_2.d(gridLayout, "root.locKContainer");
                CollectionsHelper.hide(gridLayout);
            }
        }
    }

    public ViewHider(PlayerActivity playerActivity, int i) {
        type = i;
        activity = playerActivity;
    }
}
