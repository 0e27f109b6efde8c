/*
 * Base binding that keeps the five equalizer seek bars as final fields for a concrete binding to
 * fill.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class FiveBandEqualizerBinding extends ViewDataBinding {

    public final AppCompatSeekBar band0;
    public final AppCompatSeekBar band1;
    public final AppCompatSeekBar band2;
    public final AppCompatSeekBar band3;
    public final AppCompatSeekBar band4;

    /**
     * The bars must be passed lowest band first, since subclasses hand them over in view-array
     * order band0 to band4.
     */
    public FiveBandEqualizerBinding(Object viewDataBinding, View view, int localFieldCount, AppCompatSeekBar band0, AppCompatSeekBar band1, AppCompatSeekBar band2, AppCompatSeekBar band3, AppCompatSeekBar band4) {
        super(viewDataBinding, view, localFieldCount);
        this.band0 = band0;
        this.band1 = band1;
        this.band2 = band2;
        this.band3 = band3;
        this.band4 = band4;
    }
}
