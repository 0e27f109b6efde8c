package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.d_2;

import app.logging.Preconditions;

import com.brilaza.nextplayer.R;

/**
 * Positive button of the permission rationale dialog. It cancels the dialog, then opens this app's
 * settings page.
 */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionRationaleDialogFragment fragment;
    public final d_2.a_2 builder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionRationaleDialogFragment permissionRationaleDialogFragment = this.fragment;
        d_2.a_2 builder = this.builder;
        int rationaleInit = PermissionRationaleDialogFragment.cancelCode;
        Preconditions.checkParameterNotNull(permissionRationaleDialogFragment, "this$0");
        Preconditions.checkParameterNotNull(builder, "$this_apply");
        dialogInterface.cancel();
        // g0 must return a non-null activity, because it is checked before its package name is
        // read.
        Activity activity = permissionRationaleDialogFragment.g0();
        Preconditions.checkParameterNotNull(activity, "<this>");
        // Opens the system settings page of this app.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Yields a URI such as package:<app package>, which the settings action needs to pick this
        // app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        builder.a(permissionRationaleDialogFragment.D(R.string.no_thanks), new DialogClickListener(dialogInterface));
        builder.create();
    }

    public OpenSettingsClickListener(PermissionRationaleDialogFragment permissionRationaleDialogFragment, d_2.a_2 builder) {
        this.fragment = permissionRationaleDialogFragment;
        this.builder = builder;
    }
}
