/*
 * One click listener serves six screens. Each constructor stores a target and a kind code, and
 * onClick switches on that code to cast the target back and act on it. Kind 0 opens the videos
 * screen with the dashboard's current videos and title. Kind 1 goes back from the player, 2
 * publishes -1 from the playlist picker and closes it, 3 toggles a floating button, 4 steps a
 * three-state button and 5 confirms a dialog. The code and the target must match, since each case
 * casts without checking.
 */
package app.dashboard;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;
import com.brilaza.nextplayer.ui.player.PlayerActivity;
import com.brilaza.nextplayer.util.view.MyFAB;
import com.brilaza.nextplayer.util.view.MyFAB3;

import app.playlist.ui.PlaylistPickerSheet;
import app.ui.ConfirmDialog;

import java.util.List;

import kotlin.Pair;

import static androidx.core.os.BundleKt.bundleOf;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed by the constructor used, so it is always one of 0 to 5 and never changes.
     */
    public final int kind;
    /**
     * Held as Object and cast back in onClick to the type that matches kind.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        // kind tells which constructor was used and so what target holds
        int code = this.kind;
        int nextState = 0;
        switch (code) {
            case 0: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                List videos = dashboardFragment.getDashboardViewModel().videoList.getValue();
                // If the view model holds no list yet, the click does nothing.
                if (videos != null) {
                    NavController navController = NavHostFragment.findNavController(dashboardFragment);
                    Pair[] arguments = new Pair[2];
                    arguments[0] = new Pair<>("send videos to fragments.videos", videos);
                    String title = dashboardFragment.getString(R.string.videos);
                    arguments[1] = new Pair<>("send videos to fragments.title", title);
                    // The list and the title travel to the videos screen as a bundle under these
                    // two keys.
                    navController.navigate(R.id.action_foldersFragment_to_videosFragment, bundleOf(arguments), null);
                    return;
                }
                return;
            }

            case 1: {
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                playerActivity.onBackPressed();
                return;
            }

            case 2: {
                PlaylistPickerSheet playlistPickerSheet = (PlaylistPickerSheet) this.target;
                // Closing the picker through this button always reports -1 as the selection before
                // the sheet is dismissed.
                playlistPickerSheet.publishSelection(-1L);
                playlistPickerSheet.dismiss();
                return;
            }

            case 3: {
                MyFAB myFAB = (MyFAB) this.target;
                myFAB.toggle();
                return;
            }

            case 4: {
                MyFAB3 myFAB3 = (MyFAB3) this.target;
                int currentState = myFAB3.state;
                // Cycle the state 0 -> 1 -> 2 -> 0
                if (currentState != 0) {
                    // Example: state 1 gives 2. State 2 matches no branch that sets a value, so
                    // nextState keeps its initial 0. Any value outside 0 to 2 throws before the
                    // state is touched.
                    if (currentState == 1) {
                        nextState = 2;
                    } else if (currentState != 2) {
                        throw new IllegalStateException("invalid state only supported 0 , 1 , 2 as defined in constant");
                    }
                } else {
                    nextState = 1;
                }
                // The new state is written before applyState and the listener run, so both see the
                // new value.
                myFAB3.state = nextState;
                myFAB3.applyState();
                MyFAB3.StateListener stateListener = myFAB3.stateListener;
                // The listener is optional; without one the change only reaches the view.
                if (stateListener != null) {
                    stateListener.onStateChanged(myFAB3, myFAB3.state);
                    return;
                }
                return;
            }

            case 5: {
                // The confirmation sheet's "yes" button.
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                confirmDialog.sendResult(true);
                confirmDialog.dismiss();
                return;
            }
        }
    }

    /**
     * Each constructor fixes the code for its own target type, so a handler is always built with a
     * matching pair.
     */
    public ClickHandler(DashboardFragment dashboardFragment) {
        this.kind = 0;
        this.target = dashboardFragment;
    }

    public ClickHandler(PlayerActivity playerActivity) {
        this.kind = 1;
        this.target = playerActivity;
    }

    public ClickHandler(MyFAB3 myFAB3) {
        this.kind = 4;
        this.target = myFAB3;
    }

    public ClickHandler(MyFAB myFAB) {
        this.kind = 3;
        this.target = myFAB;
    }

    public ClickHandler(PlaylistPickerSheet playlistPickerSheet) {
        this.kind = 2;
        this.target = playlistPickerSheet;
    }

    public ClickHandler(ConfirmDialog confirmDialog) {
        this.kind = 5;
        this.target = confirmDialog;
    }
}
