/*
 * Binds the message layout, whose root is a scroll view, by mapping three views by id into slots 1
 * to 3 and passing them to the base class. With no variables to route, its only state is a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilaza.nextplayer.R;

public class MessageBindingImpl extends MessageBinding {

    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        // The base constructor takes content before title, so slot 3 (textViewContent) is passed
        // second and slot 2 (textViewTitle) third.
        idToIndex.put(R.id.imageViewIcon, 1);
        idToIndex.put(R.id.textViewTitle, 2);
        idToIndex.put(R.id.textViewContent, 3);
    }

    public long dirtyFlags = -1;

    public MessageBindingImpl(DataBindingComponent bindingComponent, View rootElement) {
        // Four slots: the root in slot 0 plus the three ids above.
        this(bindingComponent, rootElement, ViewDataBinding.mapBindings(bindingComponent, rootElement, 4, null, idToIndex));
    }

    private MessageBindingImpl(DataBindingComponent bindingComponent, View rootElement, Object[] bindings) {
        super(bindingComponent, rootElement, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        ((NestedScrollView) bindings[0]).setTag(null);
        rootElement.setTag(R.id.dataBinding, this);
        // Leaves hasPendingBindings true until the scheduled executeBindings runs and zeroes the
        // flag.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
