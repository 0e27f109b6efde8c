/*
 * Abstract binding base for a layout with an allow button. Both constructors only pass the binding
 * component, root view and local field count on to ViewDataBinding, and the class keeps no view
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AllowDialogBinding extends ViewDataBinding {
    public AllowDialogBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton allow) {
        super(bindingComponent, root, localFieldCount);
    }

    public AllowDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView card) {
        super(bindingComponent, root, localFieldCount);
    }
}
