/*
 * Hilt's fragment component type. Fragments reach it through generatedComponent and cast it to the
 * injector interfaces this abstract class takes on.
 */
package app.di;

import app.dashboard.DashboardFragmentInjector;
import app.player.ui.DialogInjector;
import app.player.ui.EqualizerInjector;
import app.player.ui.SheetInjector;
import app.playitem.FragmentInjector;
import app.playlist.ui.PickerComponent;
import app.playlist.ui.PlaylistFragmentInjector;
import app.ui.ConfirmDialog;
import app.ui.videos.VideosInjector;

import com.brilaza.nextplayer.ui.player.settings.HeaderFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per fragment: the view-model factory of the fragment and the injectors its fragments,
 * dialogs and sheets cast it to.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, DashboardFragmentInjector, VideosInjector,
        FragmentInjector, PlaylistFragmentInjector, PickerComponent, DialogInjector, SheetInjector,
        EqualizerInjector {

    /**
     * Fills the header fragment's injected fields; the concrete component supplies the body.
     */
    public abstract void injectHeaderFragment(HeaderFragment fragment);

    /**
     * Fills the confirmation sheet's injected fields.
     */
    public abstract void injectConfirmDialog(ConfirmDialog dialog);
}
