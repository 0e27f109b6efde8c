/*
 * Concrete speed and pitch binding with no variables. It maps the tree into six slots, passes each
 * view to the base class and stores itself on the root view. Its rebind cycle only sets and clears
 * one dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.Slider;
import com.brilaza.nextplayer.R;

public class SpeedPitchBindingImpl extends SpeedPitchBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_player_pitch, 1);
        sViewsWithIds.put(R.id.dialog_player_speed, 2);
        sViewsWithIds.put(R.id.btn_reset_speed_pitch, 3);
        sViewsWithIds.put(R.id.btn_next_speed_pitch, 4);
        // The five ids fill slots 1 to 5, and slot 0 is the root LinearLayoutCompat, so
        // mapBindings is asked for six slots.
        sViewsWithIds.put(R.id.switch1, 5);
    }

    public SpeedPitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SpeedPitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: next (slot 4), reset (3), pitch (1), speed (2),
        // root (0) and switch (5).
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[3]
                , (Slider) bindings[1]
                , (Slider) bindings[2]
                , (LinearLayoutCompat) bindings[0]
                , (SwitchCompat) bindings[5]
        );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data here; clearing the flag only lets hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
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
