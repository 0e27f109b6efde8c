/*
 * Shows a non-cancellable multi-choice dialog listing gestures that stay active while the player
 * is locked. onCreate loads the labels from a string array and the initial checks from six boolean
 * preferences, all false by default. onCreateDialog pairs the two arrays, sends item toggles to
 * LockOptionsListener and sends the dismiss button to DialogClickListener. getSettings throws
 * until settings is assigned; the base class runs injection on attach, which comes before
 * onCreate.
 */
package app.player.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.dialogs.DialogClickListener;
import config.AppSettings;
import com.brilaza.nextplayer.R;
import kotlin.jvm.internal.Intrinsics;

public final class GestureOnLockDialog extends AbstractHiltDialogFragment {

    public static final int ZERO = 0;
    public AppSettings settings;
    public String[] gestureList;
    public boolean[] gestureValues;
    public final DialogInterface.OnMultiChoiceClickListener multiChoiceListener = new LockOptionsListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] stringArray = getResources().getStringArray(R.array.gesture_on_lock_list);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.gesture_on_lock_list)");
        gestureList = stringArray;
        // The order must match gesture_on_lock_list: index i holds the check state of label i. The
        // builder reads these by list position, so both arrays must have the same length.
        gestureValues = new boolean[]{
                getSettings().preferences.getBoolean("PlayPauseOnLock", false),
                getSettings().preferences.getBoolean("NextOnLock", false),
                getSettings().preferences.getBoolean("PreviousOnLock", false),
                getSettings().preferences.getBoolean("brightnessOnLock", false),
                getSettings().preferences.getBoolean("volumeOnLock", false),
                getSettings().preferences.getBoolean("SeekOnLock", false)
        };
    }

    public final AppSettings getSettings() {
        AppSettings appSettings = settings;
        if (appSettings != null) {
            return appSettings;
        }
        // Throws UninitializedPropertyAccessException, so the throw null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("settings");
        throw null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        builder.setTitle(R.string.gesture_on_lock_dialog_title);
        // The dialog cannot be cancelled, so the dismiss button is the only way to close it. The
        // fragment's own flag is set too, since the fragment applies it to the dialog it shows.
        builder.setCancelable(false);
        setCancelable(false);
        builder.setIcon(R.drawable.ic_gesture);
        String[] strArr = gestureList;
        // Both arrays are set in onCreate, which runs before onCreateDialog, so these checks only
        // fire if that order is broken.
        if (strArr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            throw null;
        }
        boolean[] checkedItems = gestureValues;
        if (checkedItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("value");
            throw null;
        }
        // Toggling an item calls multiChoiceListener with its position and new checked state.
        builder.setMultiChoiceItems(strArr, checkedItems, multiChoiceListener);
        builder.setPositiveButton(getString(R.string.dismiss), new DialogClickListener(this));
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        return create;
    }
}
