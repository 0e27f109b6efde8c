/*
 * Holds references to a preset spinner and an on/off switch inside a LinearLayoutCompat and binds
 * no data. executeBindings just clears the pending bit set by invalidateAll, and setVariable
 * returns false for every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brilaza.nextplayer.R;

public class EqualizerPresetBinding extends SpinnerSwitchBinding {

    /**
     * eq_preset goes in slot 1 and eq_state in slot 2, matching presetSpinner and stateSwitch in
     * the super call; slot 0 is the root, so mapBindings is asked for 3 views.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public EqualizerPresetBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, EqualizerPresetBinding.sViewsWithIds));
    }

    private EqualizerPresetBinding(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root, 0, (AppCompatSpinner) views[1], (SwitchMaterial) views[2]);
        ((LinearLayoutCompat) views[0]).setTag((Object) null);
        // Lets the binding be recovered from its root view via R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor calls this, so a new instance starts with one pending bind.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        EqualizerPresetBinding.sViewsWithIds.put(R.id.eq_preset, 1);
        EqualizerPresetBinding.sViewsWithIds.put(R.id.eq_state, 2);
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
