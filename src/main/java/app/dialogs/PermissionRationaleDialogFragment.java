/*
 * Builds the dialog shown when storage read permission has been permanently denied. It explains
 * the denial and offers two buttons. The positive button goes through OpenSettingsClickListener to
 * the app's system settings page. The negative button uses DialogClickListener to cancel the
 * dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseDialogFragment;
import app.logging.Preconditions;

import com.brilaza.nextplayer.R;

public final class PermissionRationaleDialogFragment extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // myContext comes from BaseDialogFragment and must already be set when the dialog is
        // built, or the null check stops here.
        Context context = this.myContext;
        Preconditions.checkNotNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.storage_read_rationale));
        String message = getString(R.string.storage_read_permanently_denied);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.goto_settings), new OpenSettingsClickListener(this, builder));
        // The dialog is created before the negative button is added, so that the negative listener
        // can hold the dialog itself as the thing to cancel.
        AlertDialog dialog = builder.create();
        // The negative button is set before the dialog shows, and cancels it.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no_thanks), new DialogClickListener(dialog));
        Preconditions.checkNotNullWithMessage(dialog, "Builder(myContext!!).apply {\n        setTitle(getString(R.string.storage_read_rationale))\n        setMessage(getString(R.string.storage_read_permanently_denied))\n        setPositiveButton(getString(R.string.goto_settings)) { dialog, _ ->\n            dialog.cancel()\n            requireActivity().openAppSettings()\n            setNegativeButton(getString(R.string.no_thanks)) { _, _ -> dialog.cancel() }.create()\n        }\n    }.create()");
        return dialog;
    }
}
