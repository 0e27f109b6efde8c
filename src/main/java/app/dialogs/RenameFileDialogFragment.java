package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.appcompat.app.d_2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.base.BaseDialogFragment;
import app.io.FileExtensions;
import app.logging.Preconditions;
import app.strictmode.RetainInstanceViolation;
import app.strictmode.StrictModeChecks;
import app.text.StringExtensions;
import app.ui.binding.DialogInputBinding;

import com.brilaza.nextplayer.R;

import java.io.File;

public final class RenameFileDialogFragment extends BaseDialogFragment {
    public static final int requestCode = 0;
    public EditText nameInput;
    public String currentName = "";
    public File file;

    /**
     * Builds the editable name from path. Directories keep their full name, and everything else
     * goes through FileExtensions.baseName.
     */
    public RenameFileDialogFragment(String path) {
        Preconditions.checkNotNull(path);
        File file = new File(path);
        this.file = file;
        String name = file.getName();
        Preconditions.checkNotNullWithMessage(name, "name");
        StringExtensions.cutAtDelimiter(name, '.', "");
        File checkedFile = this.file;
        if (checkedFile == null) {
            Preconditions.throwUninitialized("file");
            throw null;
        }
        String displayName;
        // isDirectory() is false for a path that does not exist, so a missing path takes the file
        // branch.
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
                // This base name prefills the input, and the rename listener compares the new name
                // against it.
                displayName = FileExtensions.baseName(regularFile);
            } else {
                Preconditions.throwUninitialized("file");
                throw null;
            }
        }
        this.currentName = displayName;
    }

    @Override
    public void M(Bundle bundle) {
        super.M(bundle);
        // Keeps this fragment retained across configuration changes, reporting the usage to strict mode.
        StrictModeChecks.Policy defaultPolicy = StrictModeChecks.defaultPolicy;
        RetainInstanceViolation violation = new RetainInstanceViolation(this);
        StrictModeChecks.logViolation(violation);
        StrictModeChecks.Policy policy = StrictModeChecks.policyFor(this);
        if (policy.flags.contains(StrictModeChecks.Flag.DETECT_RETAIN_INSTANCE_USAGE)
                && StrictModeChecks.shouldHandle(policy, RenameFileDialogFragment.class, RetainInstanceViolation.class)) {
            StrictModeChecks.handleViolation(policy, violation);
        }
        H = true;
        FragmentManager fragmentManager = this.y;
        if (fragmentManager != null) {
            fragmentManager.H.e(this);
        } else {
            I = true;
        }
    }

    @Override
    public Dialog u0(Bundle bundle) {
        LayoutInflater layoutInflater = g0().getLayoutInflater();
        int bindingInit = DialogInputBinding.STATIC_INIT;
        androidx.databinding.DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        DialogInputBinding binding = (DialogInputBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_input, null, false,
                null);
        Preconditions.checkNotNullWithMessage(binding, "inflate(requireActivity().layoutInflater)");
        EditText input = binding.input;
        // Kept in a field so the rename button's listener can read the typed text.
        nameInput = input;
        Preconditions.checkNotNull(input);
        // Prefills the current name, which the listener rejects if it is submitted unchanged.
        input.setText(currentName);
        Context context = this.myContext;
        Preconditions.checkNotNull(context);
        d_2.a_2 builder = new d_2.a_2(context);
        builder.setTitle(D(R.string.rename_dialog_title));
        builder.a.c = R.drawable.ic_edit_rename;
        builder.setView(binding.getRoot());
        // Kind 0 closes the dialog, while kind 1 on the positive button checks the typed name.
        builder.a(D(R.string.cancel), new RenameClickListener(this, 0));
        builder.setPositiveButton(R.string.rename, new RenameClickListener(this, 1));
        d_2 dialog = builder.create();
        Preconditions.checkNotNullWithMessage(dialog, "builder.create()");
        return dialog;
    }

    /**
     * No-argument constructor for framework recreation. On that path file stays null and
     * currentName stays empty.
     */
    public RenameFileDialogFragment() {}
}
