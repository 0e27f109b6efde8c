/*
 * Holds references to three seek bars in a grid, passed on as bass, virtualizer and volume, and
 * binds no data. The pending bit set by invalidateAll is only cleared by executeBindings, and
 * setVariable rejects every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilaza.nextplayer.R;

public class EqualizerEffectsBinding extends ThreeSeekBarBinding {

    /**
     * The id map puts eq_bass, eq_virtualizer and eq_volume in slots 1 to 3; slot 0 is the root
     * grid. The super call reads the slots in that same order, so reordering the puts would swap
     * which bar each field refers to.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public EqualizerEffectsBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, EqualizerEffectsBinding.sViewsWithIds));
    }

    private EqualizerEffectsBinding(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root, 0, (AppCompatSeekBar) views[1], (AppCompatSeekBar) views[2], (AppCompatSeekBar) views[3]);
        ((GridLayout) views[0]).setTag((Object) null);
        // Registers this binding on the root so lookups from the view return it.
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
            // Marks the single pending bit that executeBindings clears.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        EqualizerEffectsBinding.sViewsWithIds.put(R.id.eq_bass, 1);
        EqualizerEffectsBinding.sViewsWithIds.put(R.id.eq_virtualizer, 2);
        EqualizerEffectsBinding.sViewsWithIds.put(R.id.eq_volume, 3);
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
