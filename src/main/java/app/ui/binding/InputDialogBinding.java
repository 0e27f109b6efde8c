package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base for the text input sheet: the field read on confirm and the confirm button.
 */
public abstract class InputDialogBinding extends ViewDataBinding {
    public final TextInputEditText inputField;
    public final MaterialButton confirmButton;

    protected InputDialogBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText inputField, MaterialButton confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.confirmButton = confirmButton;
    }
}
