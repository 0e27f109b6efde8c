/*
 * One LiveData observer class serves five dashboard streams. The constructor's int picks the case
 * in onChanged, and every case updates the same fragment. Case 0 starts selection mode when
 * selection turns on, and 1 shows folders and the toolbar. Cases 2 and 3 launch playback and then
 * clear both launch values. Case 4 shows recent videos, and 5 or any other code shows the main
 * video list. Clearing a launch value to null after use means a replayed value starts nothing, and
 * the null checks in cases 2 and 3 skip those resets.
 */
package app.dashboard;

import android.app.Application;
import android.content.Intent;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;
import com.brilaza.nextplayer.ui.player.PlayerActivity;
import com.brilaza.nextplayer.util.other.App;
import com.brilaza.nextplayer.util.view.DrawableTextView;

import util.CollectionsHelper;
import app.di.MediaHelper;
import app.ui.binding.MainBinding;
import player.StateHolder;
import player.UiState;

import java.util.List;

public final class DashboardObserver implements Observer<Object> {
    /**
     * Codes 0 to 4 select a case; every other value falls to the default video-list case.
     */
    public final int kind;
    /**
     * Its binding and folders adapter are dereferenced without null checks, so values must arrive
     * only while they are set.
     */
    public final DashboardFragment fragment;

    @Override
    public final void onChanged(Object t) {
        // kind selects which dashboard value this observer reacts to
        int code = this.kind;
        // Used as a flag by cases 0, 4 and the default case.
        boolean matched = false;
        switch (code) {
            case 0: {
                DashboardFragment dashboardFragment = this.fragment;
                Boolean selected = (Boolean) t;
                // The non-short-circuit & always unboxes selected, so a null Boolean throws.
                // Selection mode starts only when no action mode is open yet.
                if (selected & dashboardFragment.actionMode == null) {
                    matched = true;
                }
                if (matched) {
                    dashboardFragment.startActionMode();
                    dashboardFragment.selectedFolders = dashboardFragment.getDashboardViewModel().selectedFolders();
                    // The mode field is read again for the title and for invalidate, since
                    // startActionMode may leave it null.
                    ActionMode actionMode = dashboardFragment.actionMode;
                    if (actionMode != null) {
                        actionMode.setTitle(dashboardFragment.getActionModeTitle());
                    }
                    ActionMode refreshedMode = dashboardFragment.actionMode;
                    if (refreshedMode != null) {
                        refreshedMode.invalidate();
                    }
                    RecyclerView.Adapter foldersAdapter = dashboardFragment.foldersAdapter;
                    // All folder rows are rebound once selection mode starts.
                    foldersAdapter.notifyDataSetChanged();
                    return;
                } else {
                    return;
                }
            }

            case 1: {
                DashboardFragment dashboardFragment = this.fragment;
                List folders = (List) t;
                // An empty list is treated like null: the toolbar hides and the adapter keeps its
                // old rows.
                if (folders != null && !folders.isEmpty()) {
                    ListAdapter foldersAdapter = dashboardFragment.foldersAdapter;
                    // Rows keep the position they were bound with, so all are bound again once
                    // the new list is in place.
                    foldersAdapter.submitList(folders, foldersAdapter::notifyDataSetChanged);
                    MainBinding binding = dashboardFragment.binding;
                    Toolbar toolbar = binding.toolbar;
                    CollectionsHelper.show(toolbar);
                    // The menu state is refreshed only when folders exist, after the toolbar is
                    // shown.
                    dashboardFragment.updateMenuState();
                    return;
                }
                MainBinding binding = dashboardFragment.binding;
                Toolbar toolbar = binding.toolbar;
                CollectionsHelper.hide(toolbar);
                return;
            }

            case 2: {
                DashboardFragment dashboardFragment = this.fragment;
                DashboardVewModel.LaunchPlayer launchPlayer = (DashboardVewModel.LaunchPlayer) t;
                if (launchPlayer != null) {
                    // Playback starts at the given position within the given list.
                    MediaHelper.play(launchPlayer.getVideos(), launchPlayer.getPosition());
                    DashboardVewModel dashboardViewModel = dashboardFragment.getDashboardViewModel();
                    // Both launch values are cleared after each launch, so the null that follows
                    // reaches this case and case 3 and does nothing there.
                    dashboardViewModel.playerLaunch.setValue(null);
                    dashboardViewModel.playedVideoLaunch.setValue(null);
                    return;
                }
                return;
            }

            case 3: {
                DashboardFragment dashboardFragment = this.fragment;
                DashboardVewModel.LaunchPlayedVideo launch = (DashboardVewModel.LaunchPlayedVideo) t;
                if (launch != null) {
                    // The index goes in as an extra, while the video list is handed over through
                    // the static StateHolder, which is set before startActivity.
                    Intent intent = new Intent(App.context, PlayerActivity.class);
                    intent.putExtra("MYIndex_Dashboard", launch.index);
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    StateHolder.state = new UiState.LoadedFiles(launch.videos);
                    Application application = App.context;
                    // With no application context the player is not started, but the launch values
                    // are still cleared.
                    if (application != null) {
                        application.startActivity(intent);
                    }
                    DashboardVewModel dashboardViewModel = dashboardFragment.getDashboardViewModel();
                    dashboardViewModel.playerLaunch.setValue(null);
                    dashboardViewModel.playedVideoLaunch.setValue(null);
                    return;
                }
                return;
            }

            case 4: {
                DashboardFragment dashboardFragment = this.fragment;
                List recentVideos = (List) t;
                if (recentVideos != null && !recentVideos.isEmpty()) {
                    matched = true;
                }
                if (matched) {
                    MainBinding binding = dashboardFragment.binding;
                    DrawableTextView drawableTextView = binding.titleText;
                    CollectionsHelper.show(drawableTextView);
                    MainBinding currentBinding = dashboardFragment.binding;
                    // The recycler is shown only when it is GONE; an INVISIBLE recycler is left as
                    // it is.
                    if (currentBinding.trackRecycler.getVisibility() == View.GONE) {
                        RecyclerView recyclerView = dashboardFragment.binding.trackRecycler;
                        CollectionsHelper.show(recyclerView);
                    }
                    ListAdapter secondaryListAdapter = dashboardFragment.secondaryListAdapter;
                    if (secondaryListAdapter != null) {
                        secondaryListAdapter.submitList(recentVideos);
                    }
                    // The recycler scrolls to the top even when there is no adapter to take the
                    // list.
                    dashboardFragment.binding.trackRecycler.smoothScrollToPosition(0);
                    return;
                }
                // A null or empty list hides both the title and the recycler.
                MainBinding binding = dashboardFragment.binding;
                DrawableTextView drawableTextView = binding.titleText;
                CollectionsHelper.hide(drawableTextView);
                RecyclerView recyclerView = dashboardFragment.binding.trackRecycler;
                CollectionsHelper.hide(recyclerView);
                return;
            }

            // Code 5 and any code not listed above land here.
            default: {
                DashboardFragment dashboardFragment = this.fragment;
                List videos = (List) t;
                // A null or empty video list hides only the header. The list and the adapter
                // are left unchanged.
                if (videos != null && !videos.isEmpty()) {
                    matched = true;
                }
                if (!matched) {
                    MainBinding binding = dashboardFragment.binding;
                    MaterialTextView materialTextView = binding.emptyText;
                    CollectionsHelper.hide(materialTextView);
                    return;
                }
                ListAdapter primaryListAdapter = dashboardFragment.primaryListAdapter;
                if (primaryListAdapter != null) {
                    // Rows keep the position they were bound with, so all are bound again once
                    // the new list is in place.
                    primaryListAdapter.submitList(videos, primaryListAdapter::notifyDataSetChanged);
                }
                MainBinding binding = dashboardFragment.binding;
                MaterialTextView materialTextView = binding.emptyText;
                CollectionsHelper.show(materialTextView);
                // The playlist recycler goes back to its first row after each non-empty update.
                dashboardFragment.binding.playlistRecycler.scrollToPosition(0);
                return;
            }
        }
    }

    /**
     * i is stored as given with no range check, so an unknown code runs the default case.
     */
    public DashboardObserver(DashboardFragment dashboardFragment, int i) {
        this.kind = i;
        this.fragment = dashboardFragment;
    }
}
