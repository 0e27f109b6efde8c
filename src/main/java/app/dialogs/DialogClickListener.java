/*
 * Packs three dialog button actions into one click listener, chosen by the constructor that built
 * it. Each constructor fixes kind and the matching target, and onClick casts target back to that
 * type. Kind 0 cancels a dialog. Kind 1 cancels the clicked dialog, then asks the dashboard for
 * storage permission. Any other kind dismisses the gesture-on-lock dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.logging.Preconditions;
import app.player.ui.GestureOnLockDialog;

import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors, to 0, 1 or 2, and it decides how onClick casts target.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                DialogInterface targetDialog = (DialogInterface) this.target;
                targetDialog.cancel();
                return;
            case 1:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                Preconditions.checkParameterNotNull(dashboardFragment, "this$0");
                // Cancels the clicked dialog before the permission request starts.
                dialogInterface.cancel();
                dashboardFragment.requestStoragePermission();
                return;
            default:
                GestureOnLockDialog gestureOnLockDialog = (GestureOnLockDialog) this.target;
                Preconditions.checkParameterNotNull(gestureOnLockDialog, "this$0");
                gestureOnLockDialog.dismiss();
                return;
        }
    }

    public DialogClickListener(DialogInterface dialogInterface) {
        this.kind = 0;
        this.target = dialogInterface;
    }

    public DialogClickListener(DashboardFragment dashboardFragment) {
        this.kind = 1;
        this.target = dashboardFragment;
    }

    public DialogClickListener(GestureOnLockDialog gestureOnLockDialog) {
        this.kind = 2;
        this.target = gestureOnLockDialog;
    }
}
