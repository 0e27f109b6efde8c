/*
 * Dialog fragment that lets the user type a new name for one file or folder. The path constructor
 * records the file and the name to edit. onCreateDialog puts that name into an input field and
 * wires both buttons to RenameClickListener, which reads nameInput, compares it with currentName
 * and renames file. Other screens learn the outcome only through a fragment result under
 * RESULT_KEY.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.base.BaseDialogFragment;
import app.logging.Preconditions;
import app.ui.binding.DialogInputBinding;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import com.brilaza.nextplayer.R;

import java.io.File;

public final class RenameFileDialogFragment extends BaseDialogFragment {
    /** Request key of the result sent after a rename: "old_path" and "new_path". */
    public static final String RESULT_KEY = "rename file result";
    /**
     * Bound in onCreateDialog and null before then.
     */
    public EditText nameInput;
    /**
     * The name first shown in the input, without the extension for regular files; it stays empty
     * until the path constructor sets it.
     */
    public String currentName = "";
    public File file;

    /**
     * Builds the editable name from path. Directories keep their full name, and everything else
     * goes through FilesKt.getNameWithoutExtension.
     */
    public RenameFileDialogFragment(String path) {
        Preconditions.checkNotNull(path);
        File file = new File(path);
        this.file = file;
        String name = file.getName();
        Preconditions.checkNotNullWithMessage(name, "name");
        StringsKt.substringBeforeLast(name, '.', "");
        File checkedFile = this.file;
        if (checkedFile == null) {
            Preconditions.throwUninitialized("file");
            throw null;
        }
        String displayName;
        // isDirectory checks the file system, so a path that does not exist counts as a regular
        // file. For /videos/clip.mp4 the shown name is clip, while a folder /videos/my.set keeps
        // my.set.
        if (checkedFile.isDirectory()) {
            File directory = this.file;
            if (directory != null) {
                String directoryName = directory.getName();
                Preconditions.checkNotNullWithMessage(directoryName, "file.name");
                displayName = directoryName;
            } else {
                Preconditions.throwUninitialized("file");
                throw null;
            }
        } else {
            File regularFile = this.file;
            if (regularFile != null) {
                displayName = FilesKt.getNameWithoutExtension(regularFile);
            } else {
                Preconditions.throwUninitialized("file");
                throw null;
            }
        }
        this.currentName = displayName;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this fragment retained across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        // Inflated without a parent, since AlertDialog.Builder.setView attaches the root view.
        DialogInputBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_input, null, false,
                null);
        Preconditions.checkNotNullWithMessage(binding, "inflate(requireActivity().layoutInflater)");
        EditText input = binding.input;
        nameInput = input;
        Preconditions.checkNotNull(input);
        input.setText(currentName);
        Context context = this.myContext;
        Preconditions.checkNotNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.rename_dialog_title));
        builder.setIcon(R.drawable.ic_edit_rename);
        builder.setView(binding.getRoot());
        // Kind 0 dismisses the dialog, and kind 1 performs the rename.
        builder.setNegativeButton(getString(R.string.cancel), new RenameClickListener(this, 0));
        builder.setPositiveButton(R.string.rename, new RenameClickListener(this, 1));
        AlertDialog dialog = builder.create();
        Preconditions.checkNotNullWithMessage(dialog, "builder.create()");
        return dialog;
    }

    /**
     * Leaves file unset and currentName empty; only the path constructor fills them.
     */
    public RenameFileDialogFragment() {}
}
