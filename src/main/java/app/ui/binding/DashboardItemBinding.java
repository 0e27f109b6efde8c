/*
 * Abstract binding for a dashboard video item. It holds the thumbnail and title views passed in by
 * a subclass, plus three variables: a DashboardVewModel, a position and a Video item. Concrete
 * subclasses store these through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;
import com.brilaza.nextplayer.util.view.NineSixteenImageView;

import video.Video;

public abstract class DashboardItemBinding extends ViewDataBinding {
    public static final int defaultIndex = (int) 0;

    public final NineSixteenImageView thumbnail;

    public final TextView titleView;

    public DashboardVewModel viewModel;

    public Integer position;

    public Video item;

    public DashboardItemBinding(Object bindingComponent, View root, int localFieldCount, NineSixteenImageView thumbnail, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
    }

    public abstract void setViewModel(DashboardVewModel viewModel);

    public abstract void setPosition(Integer viewModel);

    public abstract void setItem(Video viewModel);
}
