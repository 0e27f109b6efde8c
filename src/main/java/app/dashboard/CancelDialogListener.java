package app.dashboard;

import android.content.DialogInterface;

import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;

/**
 * Stateless, so one shared instance serves every dialog; cancelling also runs that dialog's cancel
 * listener.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initialIndex = DashboardFragment.INITIAL_INDEX;
        dialogInterface.cancel();
    }
}
