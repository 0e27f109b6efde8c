/*
 * Abstract base for the player screen binding that exposes seventeen views as final fields so
 * callers reach them without lookups. They cover the player view and the frame around it, the lock
 * grid with its linear progress and countdown texts, a progress overlay with icon, circular
 * indicator and text, the player toolbar, the queue container with its actions and list, and the
 * nightShield view. A concrete subclass supplies every view through the single constructor in its
 * declared parameter order, and no field changes after that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.util.other.ExtendedPlayerView;
import com.brilaza.nextplayer.util.view.InterceptRecyclerView;

public abstract class PlayerLayoutBinding extends ViewDataBinding {

    public static final int sFieldCount;

    public final MaterialTextView autoLockLeft;

    public final AppCompatImageButton exoExitFullscreen;

    public final GridLayout lockContainer;

    public final LinearProgressIndicator lockProgress;

    public final MaterialTextView lockTimeLeft;

    public final View nightShield;

    public final ExtendedPlayerView playerView;

    /**
     * Distinct from lockProgress: this field is the circular indicator inside the progress
     * overlay, while lockProgress is the linear bar in the lock grid.
     */
    public final CircularProgressIndicator circularProgress;

    public final RelativeLayout progressContainer;

    public final AppCompatImageView progressIcon;

    public final BottomNavigationView queueActions;

    public final CoordinatorLayout queueContainer;

    public final LinearLayoutCompat rootLayout;

    public final MaterialTextView textProgress;

    public final Toolbar toolbarPlayer;

    public final InterceptRecyclerView videoQueue;

    public final FrameLayout videoScreen;

    static {
        sFieldCount = 0;
    }

    /**
     * Parameters are positional and several share a type, such as the three MaterialTextView ones,
     * so a swapped argument still compiles but wires the wrong view.
     */
    public PlayerLayoutBinding(Object bindingComponent, View rootElement, int fields, MaterialTextView autoLockLeft, AppCompatImageButton exoExitFullscreen, GridLayout lockContainer, LinearProgressIndicator lockProgress, MaterialTextView lockTimeLeft, View nightShield, ExtendedPlayerView playerView, CircularProgressIndicator circularProgress, RelativeLayout progressContainer, AppCompatImageView progressIcon, BottomNavigationView queueActions, CoordinatorLayout queueContainer, LinearLayoutCompat rootLayout, MaterialTextView textProgress, Toolbar toolbarPlayer, InterceptRecyclerView videoQueue, FrameLayout videoScreen) {
        super(bindingComponent, rootElement, fields);
        this.autoLockLeft = autoLockLeft;
        this.exoExitFullscreen = exoExitFullscreen;
        this.lockContainer = lockContainer;
        this.lockProgress = lockProgress;
        this.lockTimeLeft = lockTimeLeft;
        this.nightShield = nightShield;
        this.playerView = playerView;
        this.circularProgress = circularProgress;
        this.progressContainer = progressContainer;
        this.progressIcon = progressIcon;
        this.queueActions = queueActions;
        this.queueContainer = queueContainer;
        this.rootLayout = rootLayout;
        this.textProgress = textProgress;
        this.toolbarPlayer = toolbarPlayer;
        this.videoQueue = videoQueue;
        this.videoScreen = videoScreen;
    }
}
