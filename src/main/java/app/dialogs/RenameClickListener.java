/*
 * Handles both buttons of the rename dialog. Kind 0 dismisses the fragment. Any other kind reads
 * and trims the typed name, and shows a toast for an empty or unchanged name. Otherwise it renames
 * the file in its own folder and keeps the extension. It then reports the old and new absolute
 * paths to the parent fragment manager under RenameFileDialogFragment.RESULT_KEY.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.logging.Preconditions;

import java.io.File;

import kotlin.io.FilesKt;

import com.brilaza.nextplayer.util.other.App;

public final class RenameClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 for the cancel button, and any other value for the rename button.
     */
    public final int kind;
    public final RenameFileDialogFragment dialog;

    public RenameClickListener(RenameFileDialogFragment renameFileDialogFragment, int kind) {
        this.kind = kind;
        this.dialog = renameFileDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                RenameFileDialogFragment fragment = this.dialog;
                Preconditions.checkParameterNotNull(fragment, "this$0");
                fragment.dismiss();
                return;
            default:
                RenameFileDialogFragment owner = this.dialog;
                Preconditions.checkParameterNotNull(owner, "this$0");
                // nameInput is bound in onCreateDialog, so it is set by the time a dialog button
                // can be clicked.
                EditText editText = owner.nameInput;
                Preconditions.checkNotNull(editText);
                String text = editText.getText().toString();
                // Trims leading and trailing characters up to and including the space.
                int end = text.length() - 1;
                int start = 0;
                boolean startFound = false;
                // The loop first moves start right past blank characters, then moves end left past
                // them. For "  clip " it stops with start 2 and end 5, giving "clip". For empty or
                // all-blank text, start ends past end, so the result is empty.
                while (start <= end) {
                    boolean isBlank = Preconditions.compareInts(text.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!isBlank) {
                        break;
                    } else {
                        end--;
                    }
                }
                String newName = text.subSequence(start, end + 1).toString();
                if (newName.length() == 0) {
                    Toast.makeText(App.context, "cancelled", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Preconditions.equalsSafe(owner.currentName, newName)) {
                    Toast.makeText(App.context, "name must be different from old one", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Keeps the old extension, since the name typed is the name without it.
                    File file = owner.file;
                    String extension = FilesKt.getExtension(file);
                    // For clip.mp4 renamed to holiday, this gives holiday.mp4 in the same folder.
                    // A file with no extension gets the bare new name.
                    File renamed = new File(file.getParentFile(), extension.isEmpty() ? newName : newName + "." + extension);
                    // renameTo returns false on failure, and then no result is sent.
                    if (!file.renameTo(renamed)) {
                        Toast.makeText(App.context, "cancelled", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bundle result = new Bundle();
                    result.putString("old_path", file.getAbsolutePath());
                    result.putString("new_path", renamed.getAbsolutePath());
                    owner.getParentFragmentManager().setFragmentResult(RenameFileDialogFragment.RESULT_KEY, result);
                    return;
                }
        }
    }
}
