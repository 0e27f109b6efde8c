/*
 * Shows a one-button dialog with the app name and the installed version name, read from the
 * package manager for this app's own package.
 */
package prefs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brilaza.nextplayer.R;

/**
 * The about screen: the app's name and version.
 */
public final class AboutFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the message becomes the app name followed by a lone space.
            version = "";
        }
        // With a null listener, the dismiss button only closes the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.about)
                .setMessage(getString(R.string.app_name) + " " + version)
                .setPositiveButton(R.string.dismiss, null)
                .create();
    }
}
