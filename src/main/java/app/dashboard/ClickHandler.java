package app.dashboard;

import android.content.res.TypedArray;
import android.view.View;

import androidx.navigation.NavController;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;
import com.brilaza.nextplayer.ui.player.PlayerActivity;
import com.brilaza.nextplayer.util.view.MyFAB;
import com.brilaza.nextplayer.util.view.MyFAB3;

import androidx.navigation.fragment.NavHostFragment;
import app.player.PlayerCompanion;
import app.playlist.ui.PlaylistPickerSheet;
import app.ui.common.BottomSheetFragment;
import app.ui.common.CloseOnTouchDialog;
import app.ui.common.ViewHelper;
import androidx.core.os.BundleKt;

import java.util.List;

/**
 * One listener class for several screens. The constructor sets kind, and onClick casts target to
 * the type matching that kind.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        // kind tells which constructor was used and so what target holds
        int code = this.kind;
        // State 2 gets no assignment below, so it keeps this 0 and wraps to the start.
        int nextState = 0;
        switch (code) {
            case 0: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                int initialIndex = DashboardFragment.INITIAL_INDEX;
                List videos = dashboardFragment.getDashboardViewModel().videos.d();
                // A null list means the videos are not loaded yet, so the click does nothing
                // instead of opening an empty screen.
                if (videos != null) {
                    NavController navController = NavHostFragment.findNavController(dashboardFragment);
                    vb.d_2[] arguments = new vb.d_2[2];
                    arguments[0] = new vb.d_2<>("send videos to fragments.videos", videos);
                    String title = dashboardFragment.D(R.string.videos);
                    arguments[1] = new vb.d_2<>("send videos to fragments.title", title);
                    navController.navigate(R.id.action_foldersFragment_to_videosFragment, BundleKt.bundleOf(arguments), null);
                    return;
                }
                return;
            }

            case 1: {
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                PlayerCompanion playerCompanion = PlayerActivity.subtitleStyle;
                playerActivity.onBackPressed();
                return;
            }

            case 2: {
                PlaylistPickerSheet playlistPickerSheet = (PlaylistPickerSheet) this.target;
                int defaultInt = PlaylistPickerSheet.DEFAULT_INT;
                // Publishes -1 as the selection before the sheet's own call.
                playlistPickerSheet.publishSelection(-1L);
                playlistPickerSheet.r0();
                return;
            }

            case 3: {
                MyFAB myFAB = (MyFAB) this.target;
                int defaultFlags = MyFAB.DEFAULT_FLAGS;
                myFAB.toggle();
                return;
            }

            case 4: {
                MyFAB3 myFAB3 = (MyFAB3) this.target;
                int stateDefault = MyFAB3.STATE_DEFAULT;
                int currentState = myFAB3.state;
                // Cycle the state 0 -> 1 -> 2 -> 0
                if (currentState != 0) {
                    if (currentState == 1) {
                        nextState = 2;
                    } else if (currentState != 2) {
                        throw new IllegalStateException("invalid state only supported 0 , 1 , 2 as defined in constant");
                    }
                } else {
                    nextState = 1;
                }
                // The state is stored before applyState and the listener run, so both see the new
                // value.
                myFAB3.state = nextState;
                myFAB3.applyState();
                MyFAB3.StateListener stateListener = myFAB3.stateListener;
                if (stateListener != null) {
                    stateListener.onStateChanged(myFAB3, myFAB3.state);
                    return;
                }
                return;
            }

            case 5: {
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) this.target;
                BottomSheetFragment.Mode mode = BottomSheetFragment.MODE;
                bottomSheetFragment.setDraggable(true);
                bottomSheetFragment.r0();
                return;
            }

            case 6: {
                // The view is passed on so the helper can tell which view was clicked.
                ViewHelper.handleClick((ViewHelper) this.target, v);
                return;
            }

            default: {
                CloseOnTouchDialog closeOnTouchDialog = (CloseOnTouchDialog) this.target;
                // Acts only when touch-outside cancelling is enabled and the dialog is showing.
                if (closeOnTouchDialog.cancelOnTouchOutside && closeOnTouchDialog.isShowing()) {
                    // The theme attribute is read once and cached. It defaults to true when the
                    // theme does not set it.
                    if (!closeOnTouchDialog.attrLoaded) {
                        TypedArray obtainStyledAttributes = closeOnTouchDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        closeOnTouchDialog.closeOnTouch = obtainStyledAttributes.getBoolean(0, true);
                        // The TypedArray must be recycled after its single read.
                        obtainStyledAttributes.recycle();
                        closeOnTouchDialog.attrLoaded = true;
                    }
                    if (closeOnTouchDialog.closeOnTouch) {
                        closeOnTouchDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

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

    public ClickHandler(BottomSheetFragment bottomSheetFragment) {
        this.kind = 5;
        this.target = bottomSheetFragment;
    }

    public ClickHandler(ViewHelper viewHelper) {
        this.kind = 6;
        this.target = viewHelper;
    }

    public ClickHandler(CloseOnTouchDialog closeOnTouchDialog) {
        this.kind = 7;
        this.target = closeOnTouchDialog;
    }
}
