/*
 * Gathers three dashboard callbacks around one DashboardFragment: the storage-permission result,
 * the click on a text view's drawable, and toolbar menu clicks. A granted read permission starts
 * observing and reloading folders and videos; a refusal shows either an in-app rationale alert or
 * a separate rationale dialog fragment. The drawable click opens a confirmation dialog titled with
 * the confirmation_delete_watch_history string. Menu items either open a sort-mode sheet or flip
 * the folder list between grid and linear layout, rebuilding the adapter and saving the new mode.
 */
package app.dashboard;

import android.app.Activity;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;
import com.brilaza.nextplayer.util.view.DrawableTextView;

import app.dialogs.DialogClickListener;
import app.dialogs.PermissionRationaleDialogFragment;
import app.logging.Preconditions;
import app.ui.ConfirmDialog;
import app.ui.binding.MainBinding;
import config.AppSettings;
import kotlin.Pair;
import prefs.PreferenceWriter;
import sheets.SingleSelectionBottomSheet;
import app.support.AppUtils;

import java.util.Map;

import static androidx.core.os.BundleKt.bundleOf;

public final class DashboardActions implements DrawableTextView.OnDrawableClickListener, ActivityResultCallback<Map<String, Boolean>>, Toolbar.OnMenuItemClickListener {
    public final DashboardFragment fragment;

    public DashboardActions(DashboardFragment dashboardFragment, int i) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> map) {
        DashboardFragment dashboardFragment = this.fragment;
        Preconditions.checkParameterNotNull(dashboardFragment, "this$0");
        Object obj2 = map.get("android.permission.READ_EXTERNAL_STORAGE");
        // The result map must hold a READ_EXTERNAL_STORAGE entry; a request that left it out fails
        // this check.
        Preconditions.checkNotNull(obj2);
        if (!((Boolean) obj2).booleanValue()) {
            Preconditions.checkParameterNotNull(dashboardFragment, "<this>");
            Preconditions.checkParameterNotNull("android.permission.READ_EXTERNAL_STORAGE", "permission");
            Activity activity = dashboardFragment.requireActivity();
            // Rationale can only be asked for from API 23 on
            if (Build.VERSION.SDK_INT >= 23
                    ? activity.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") : false) {
                // When the system asks for a rationale, a themed alert offers Allow, handled by
                // DialogClickListener, and No thanks; the return skips the fallback dialog below.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(dashboardFragment.getActivity(), R.style.AppTheme_NormalDialog));
                builder.setTitle(dashboardFragment.getString(R.string.storage_read_rationale));
                String message = dashboardFragment.getString(R.string.storage_read_rationale_msg);
                builder.setMessage(message);
                builder.setPositiveButton(dashboardFragment.getString(R.string.allow), new DialogClickListener(dashboardFragment));
                builder.setNegativeButton(dashboardFragment.getString(R.string.no_thanks), CancelDialogListener.instance);
                builder.create().show();
                return;
            }
            // Otherwise, including below API 23 where the rationale check is false, a
            // PermissionRationaleDialogFragment is shown instead.
            AppUtils.showDialog(dashboardFragment, new PermissionRationaleDialogFragment(), null, 2);
            return;
        }
        // Permission granted: the fragment starts observing dashboard data, and then the view
        // model reloads all folders and videos.
        dashboardFragment.observeDashboardData();
        dashboardFragment.getDashboardViewModel().refreshAllFoldersAndVideos();
    }

    @Override
    public void onDrawableClick(int i) {
        DashboardFragment dashboardFragment = this.fragment;
        Preconditions.checkParameterNotNull(dashboardFragment, "this$0");
        String title = dashboardFragment.getString(R.string.confirmation_delete_watch_history);
        Preconditions.checkNotNullWithMessage(title, "getString(R.string.confirmation_delete_watch_history)");
        ConfirmDialog bottomSheet = new ConfirmDialog();
        // The request key placed in the arguments is the key a result listener must register for
        // to receive the answer; self_extra is passed as null.
        bottomSheet.setArguments(bundleOf(new Pair("request_key_confirmation_dialog", "com.example.nextplayer.confirm.watch.history"), new Pair("request_key_title", title), new Pair("self_extra", null)));
        AppUtils.showDialog(dashboardFragment, bottomSheet, null, 2);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        DashboardFragment dashboardFragment = this.fragment;
        Preconditions.checkParameterNotNull(dashboardFragment, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId != R.id.menu_folder_change_view) {
            if (itemId == R.id.menu_sort_folder) {
                // The saved folderSortMode, 0 when never set, becomes the sheet's selected index.
                int i2 = dashboardFragment.getSettings().preferences.getInt("folderSortMode", 0);
                Preconditions.checkParameterNotNull("Dashboard-Request-Receive-Sort-Mode", "key");
                SingleSelectionBottomSheet bottomSheet = new SingleSelectionBottomSheet();
                Pair[] pairArr = new Pair[3];
                // The sheet gets a key string, the folder_sort_list array resource and the current
                // mode.
                pairArr[0] = new Pair("argument_single_selection_bottomsheet", "Dashboard-Request-Receive-Sort-Mode");
                pairArr[1] = new Pair("argument_resource_array", Integer.valueOf(R.array.folder_sort_list));
                pairArr[2] = new Pair("argument_selected", Integer.valueOf(i2));
                bottomSheet.setArguments(bundleOf(pairArr));
                AppUtils.showDialog(dashboardFragment, bottomSheet, null, 2);
                return true;
            }
            // Returning false leaves any other menu item unconsumed.
            return false;
        }
        // gridMode is the new mode, the opposite of the saved one: for example, saved list mode
        // (false) gives true, so the grid layout manager is installed.
        boolean gridMode = !dashboardFragment.getSettings().isGridMode();
        if (gridMode) {
            MainBinding mainBinding = dashboardFragment.binding;
            if (mainBinding == null) {
                // An unset binding always ends in an exception on this path.
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            mainBinding.recyclerView.setLayoutManager(dashboardFragment.gridLayoutManager);
        } else {
            MainBinding mainBinding2 = dashboardFragment.binding;
            if (mainBinding2 == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            mainBinding2.recyclerView.setLayoutManager(dashboardFragment.linearLayoutManager);
        }
        // initAdapters runs after the layout manager is swapped; the adapter it leaves in
        // foldersAdapter is then attached and given the view model's current folderList.
        dashboardFragment.initAdapters();
        MainBinding mainBinding3 = dashboardFragment.binding;
        if (mainBinding3 == null) {
            Preconditions.throwUninitialized("binding");
            throw null;
        }
        RecyclerView recyclerView = mainBinding3.recyclerView;
        FolderListAdapter adapter = dashboardFragment.foldersAdapter;
        if (adapter == null) {
            Preconditions.throwUninitialized("foldersAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        dashboardFragment.updateMenuState();
        FolderListAdapter folderListAdapter = dashboardFragment.foldersAdapter;
        if (folderListAdapter == null) {
            Preconditions.throwUninitialized("foldersAdapter");
            throw null;
        }
        folderListAdapter.submitList(dashboardFragment.getDashboardViewModel().folderList);
        AppSettings settings = dashboardFragment.getSettings();
        // The mode is saved only after the view has switched, under folderListViewMode, where true
        // means the grid layout was just installed.
        PreferenceWriter.writeBoolean(settings.preferences, "folderListViewMode", gridMode);
        return true;
    }
}
