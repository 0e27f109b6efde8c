/*
 * Dialog button listener that cancels its dialog; one shared, stateless instance can serve every
 * dialog and button.
 */
package app.dashboard;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
