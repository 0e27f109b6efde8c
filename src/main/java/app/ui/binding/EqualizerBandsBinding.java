/*
 * Holds references to the five seek bars of an equalizer grid and binds no data. executeBindings
 * only clears the pending bit and setVariable accepts nothing, so after construction the binding
 * just exposes band0 to band4 for other code to drive.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.brilaza.nextplayer.R;

public class EqualizerBandsBinding extends FiveBandEqualizerBinding {

    /**
     * Maps each band's view id to its slot in the array mapBindings returns. Slot 0 is the root
     * GridLayout and slots 1 to 5 become band0 to band4 in the super call, which is why
     * mapBindings is asked for 6 views.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    public EqualizerBandsBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, (ViewDataBinding.IncludedLayouts) null, EqualizerBandsBinding.sViewsWithIds));
    }

    private EqualizerBandsBinding(DataBindingComponent dataBindingComponent, View root, Object[] views) {
        super(dataBindingComponent, root, 0, (AppCompatSeekBar) views[1], (AppCompatSeekBar) views[2], (AppCompatSeekBar) views[3], (AppCompatSeekBar) views[4], (AppCompatSeekBar) views[5]);
        ((GridLayout) views[0]).setTag((Object) null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view later.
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
            // One bit is enough because no variable can mark any other change. hasPendingBindings
            // reports true until executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        EqualizerBandsBinding.sViewsWithIds.put(R.id.band_0, 1);
        EqualizerBandsBinding.sViewsWithIds.put(R.id.band_1, 2);
        EqualizerBandsBinding.sViewsWithIds.put(R.id.band_2, 3);
        EqualizerBandsBinding.sViewsWithIds.put(R.id.band_3, 4);
        EqualizerBandsBinding.sViewsWithIds.put(R.id.band_4, 5);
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
