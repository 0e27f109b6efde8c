/*
 * Robolectric checks that each layout of the app inflates through DataBindingUtil into the
 * expected generated binding class in app.ui.binding. A table pairs layout names with class names.
 * Every entry is inflated with the inflater of a created AppCompatActivity, whose fragment factory
 * swaps every fragment class but NavHostFragment for an empty Fragment. The table test also binds
 * a plainly inflated view and checks the equalizer's three includes. A second test repeats the
 * equalizer check under the land qualifier, where a different implementation class is chosen.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.fragment.NavHostFragment;

import com.brilaza.nextplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Every layout of the mapper inflates through DataBindingUtil into its own binding class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    /**
     * Layout resource names as getIdentifier looks them up, paired with the simple name of the
     * binding class each should produce. A name no layout has yields id 0 and fails at inflation.
     */
    private static final String[][] BINDING_OF_LAYOUT = {
        {"activity_launcher", "ActivityLauncherBinding"},
        {"activity_main", "MainActivityBinding"},
        {"activity_player", "PlayerLayoutBindingImpl"},
        {"detail_sheet", "MessageBindingImpl"},
        {"dialog_equalizer", "EqualizerBindingImpl"},
        {"dialog_input", "DialogInputBindingImpl"},
        {"dialog_speed_pitch", "SpeedPitchBindingImpl"},
        {"dilaog_write_rationale", "AllowDialogBindingImpl"},
        {"download_list_content", "DashboardItemBindingImpl"},
        {"equalizer_body", "EqualizerBandsBinding"},
        {"equalizer_head", "EqualizerPresetBinding"},
        {"equalizer_tail", "EqualizerEffectsBinding"},
        {"fragment_dashboard", "FragmentDashboardBinding"},
        {"fragment_playlist_item", "FragmentPlaylistItemBinding"},
        {"fragment_playlists", "PlaylistItemBindingImpl"},
        {"fragment_playlists_picker", "PlaylistPickerItemBindingImpl"},
        {"fragment_videoes", "VideoListBindingImpl"},
        {"item_folder_grid_mode", "FolderItemBindingImpl"},
        {"item_folder_list_mode", "FolderItemAltBindingImpl"},
        {"item_video_grid_mode", "MediaRowBindingImpl"},
        {"item_video_list_mode", "MediaCardBindingImpl"},
        {"play_list_content", "ProgressItemBinding"},
        {"player_gesture_status", "IconBinding"},
        {"playitem_fragment", "RecyclerListFragmentBinding"},
        {"playlist_fragment", "PlaylistListBinding"},
        {"playlist_picker_sheet", "PlaylistsFragmentBinding"},
        {"sheet_input", "SheetInputBinding"},
        {"sheet_player_option", "SheetPlayerOptionBinding"},
    };

    /**
     * An activity's inflater: the navigation host of activity_main needs its fragment manager. Its
     * start destination becomes a plain fragment, as the screens are not what is checked here.
     */
    private static LayoutInflater inflater() {
        // The factory goes on the activity's fragment manager before create(), so it is in place
        // for every fragment instantiated from a layout inflated with this activity's inflater.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                // Only the nav host is built for real. Any other class, such as the graph's start
                // destination, becomes an empty Fragment, so inflating activity_main builds no app
                // screens.
                return className.equals(NavHostFragment.class.getName()) ? super.instantiate(classLoader, className) : new Fragment();
            }
        });
        // The inflater's context is the created activity, which a fragment declared in a layout
        // needs to reach its fragment manager.
        return controller.create().get().getLayoutInflater();
    }

    @Test
    public void everyLayoutInflatesIntoItsOwnBinding() {
        LayoutInflater inflater = inflater();
        Context context = inflater.getContext();
        // The parent only supplies layout params: with attachToRoot false nothing is added to it,
        // so the loop can reuse it for every layout.
        FrameLayout parent = new FrameLayout(context);
        for (String[] entry : BINDING_OF_LAYOUT) {
            int layoutId = context.getResources().getIdentifier(entry[0], "layout", context.getPackageName());
            // Yields null for a layout without a binding; assertNotNull reports that under the
            // layout's name.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            assertNotNull(entry[0], binding);
            // The full class name is compared. For example, activity_player must give
            // app.ui.binding.PlayerLayoutBindingImpl, not some other implementation.
            assertEquals(entry[0], "app.ui.binding." + entry[1], binding.getClass().getName());
            // The root view maps back to this very binding object, not to a second one.
            assertSame(entry[0], binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
        // A view inflated without the runtime is bound by its root tag (the played-videos row does so).
        ThumbnailBinding bound = DataBindingUtil.bind(inflater.inflate(R.layout.play_list_content, parent, false));
        assertEquals(ProgressItemBinding.class, bound.getClass());
        // The equalizer binding exposes its three included layouts as fields; one view id from
        // each shows each include is bound to its own views.
        EqualizerBinding equalizer = DataBindingUtil.inflate(inflater, R.layout.dialog_equalizer, parent, false);
        assertEquals(R.id.eq_preset, equalizer.headInclude.presetSpinner.getId());
        assertEquals(R.id.band_4, equalizer.bodyInclude.band4.getId());
        assertEquals(R.id.eq_volume, equalizer.tailInclude.volumeSeekBar.getId());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeEqualizerBindsItsIncludesInTheirSlots() {
        LayoutInflater inflater = inflater();
        EqualizerBinding equalizer = DataBindingUtil.inflate(inflater, R.layout.dialog_equalizer, new FrameLayout(inflater.getContext()), false);
        // Under the land qualifier the same EqualizerBinding type comes back as its landscape
        // implementation, with the includes still reachable through the same fields.
        assertEquals(EqualizerBindingLandImpl.class, equalizer.getClass());
        assertEquals(R.id.eq_preset, equalizer.headInclude.presetSpinner.getId());
        assertEquals(R.id.band_0, equalizer.bodyInclude.band0.getId());
        assertEquals(R.id.eq_bass, equalizer.tailInclude.bassSeekBar.getId());
    }
}
