/*
 * Base binding that keeps three seek bars, for bass, virtualizer and volume, as final fields.
 * Subclasses must pass them in that order because nothing here checks which bar is which.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeSeekBarBinding extends ViewDataBinding {

    public final AppCompatSeekBar bassSeekBar;
    public final AppCompatSeekBar virtualizerSeekBar;
    public final AppCompatSeekBar volumeSeekBar;

    public ThreeSeekBarBinding(Object viewDataBinding, View view, int localFieldCount, AppCompatSeekBar bassSeekBar, AppCompatSeekBar virtualizerSeekBar, AppCompatSeekBar volumeSeekBar) {
        super(viewDataBinding, view, localFieldCount);
        this.bassSeekBar = bassSeekBar;
        this.virtualizerSeekBar = virtualizerSeekBar;
        this.volumeSeekBar = volumeSeekBar;
    }
}
