/*
 * Abstract binding for an input dialog layout that exposes its single EditText, which the concrete
 * subclass passes in once the view tree is mapped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class DialogInputBinding extends ViewDataBinding {
    public static final int STATIC_INIT = (int) 0;

    public final EditText input;

    public DialogInputBinding(Object bindingComponent, View root, int localFieldCount, EditText input) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
    }
}
