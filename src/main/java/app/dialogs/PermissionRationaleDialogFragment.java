package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.d_2;

import app.base.BaseDialogFragment;
import app.logging.Preconditions;

import com.brilaza.nextplayer.R;

/**
 * Builds the storage permission rationale dialog, whose button leads to the app settings.
 */
public final class PermissionRationaleDialogFragment extends BaseDialogFragment {
    public static final int cancelCode = 0;

    @Override
    public Dialog u0(Bundle bundle) {
        Context context = this.myContext;
        Preconditions.checkNotNull(context);
        d_2.a_2 builder = new d_2.a_2(context);
        builder.setTitle(D(R.string.storage_read_rationale));
        String message = D(R.string.storage_read_permanently_denied);
        builder.a.g = message;
        // The builder is passed along so the listener can add a negative button to it later.
        builder.b(D(R.string.goto_settings), new OpenSettingsClickListener(this, builder));
        d_2 dialog = builder.create();
        Preconditions.checkNotNullWithMessage(dialog, "Builder(myContext!!).apply {\n        setTitle(getString(R.string.storage_read_rationale))\n        setMessage(getString(R.string.storage_read_permanently_denied))\n        setPositiveButton(getString(R.string.goto_settings)) { dialog, _ ->\n            dialog.cancel()\n            requireActivity().openAppSettings()\n            setNegativeButton(getString(R.string.no_thanks)) { _, _ -> dialog.cancel() }.create()\n        }\n    }.create()");
        return dialog;
    }
}
