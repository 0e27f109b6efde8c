/*
 * Persists each tick or untick in a multi-choice lock-options dialog as a boolean preference,
 * writing through PreferenceWriter into the preferences of the dialog's settings.
 */
package app.player.ui;

import android.content.DialogInterface;

import app.logging.Preconditions;
import prefs.PreferenceWriter;

public final class LockOptionsListener implements DialogInterface.OnMultiChoiceClickListener {
    public final GestureOnLockDialog dialog;

    public LockOptionsListener(GestureOnLockDialog gestureOnLockDialog) {
        this.dialog = gestureOnLockDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        GestureOnLockDialog gestureOnLockDialog = this.dialog;
        Preconditions.checkParameterNotNull(gestureOnLockDialog, "this$0");
        // The item index picks the key. Indexes 0 to 5 map to PlayPauseOnLock, NextOnLock,
        // PreviousOnLock, brightnessOnLock, volumeOnLock and SeekOnLock in that order, and any
        // other index writes nothing. The dialog's item order must therefore match this mapping.
        if (i == 0) {
            PreferenceWriter.writeBoolean(gestureOnLockDialog.getSettings().preferences, "PlayPauseOnLock", z);
        } else if (i == 1) {
            PreferenceWriter.writeBoolean(gestureOnLockDialog.getSettings().preferences, "NextOnLock", z);
        } else if (i == 2) {
            PreferenceWriter.writeBoolean(gestureOnLockDialog.getSettings().preferences, "PreviousOnLock", z);
        } else if (i == 3) {
            PreferenceWriter.writeBoolean(gestureOnLockDialog.getSettings().preferences, "brightnessOnLock", z);
        } else if (i == 4) {
            PreferenceWriter.writeBoolean(gestureOnLockDialog.getSettings().preferences, "volumeOnLock", z);
        } else if (i != 5) {
        } else {
            PreferenceWriter.writeBoolean(gestureOnLockDialog.getSettings().preferences, "SeekOnLock", z);
        }
    }
}
