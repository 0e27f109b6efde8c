/*
 * Handles the button in the permission rationale dialog that sends the user to this app's page in
 * the system settings. It cancels the clicked dialog first. The fragment's activity then supplies
 * the package name for a package: URI on the settings intent, and that same activity starts the
 * intent.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.logging.Preconditions;

import com.brilaza.nextplayer.R;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    /**
     * This fragment's activity starts the settings screen, and requireActivity throws if the
     * fragment is no longer attached.
     */
    public final PermissionRationaleDialogFragment fragment;
    public final AlertDialog.Builder builder;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionRationaleDialogFragment permissionRationaleDialogFragment = this.fragment;
        AlertDialog.Builder builder = this.builder;
        Preconditions.checkParameterNotNull(permissionRationaleDialogFragment, "this$0");
        Preconditions.checkParameterNotNull(builder, "$this_apply");
        dialogInterface.cancel();
        // requireActivity must return a non-null activity, because it is checked before its package
        // name is read.
        Activity activity = permissionRationaleDialogFragment.requireActivity();
        Preconditions.checkParameterNotNull(activity, "<this>");
        // Opens the system settings page of this app.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // For example, a package name of x.y gives the data URI package:x.y.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public OpenSettingsClickListener(PermissionRationaleDialogFragment permissionRationaleDialogFragment, AlertDialog.Builder builder) {
        this.fragment = permissionRationaleDialogFragment;
        this.builder = builder;
    }
}
