/*
 * Abstract base for a message view that exposes its icon, title and content text as final fields;
 * a concrete subclass finds the three views in the inflated tree and passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageBinding extends ViewDataBinding {

    public static final int sFieldCount;

    public final ImageView icon;

    public final TextView contentText;

    public final TextView titleText;

    static {
        sFieldCount = 0;
    }

    public MessageBinding(Object bindingComponent, View rootElement, int fields, ImageView icon, TextView contentText, TextView titleText) {
        super(bindingComponent, rootElement, fields);
        this.icon = icon;
        this.contentText = contentText;
        this.titleText = titleText;
    }
}
