/*
 * Shows VideoFolder items in a RecyclerView, diffed by FolderDiffCallbacks. The row layout, grid
 * or list, is picked from the app settings when a holder is created, and onBindViewHolder branches
 * on the binding type found in the holder. Each bind hands the folder, its position and the click
 * listener to the layout; when a view model is set, the row is marked activated and its check icon
 * is shown if that position is selected. settings must be assigned before the first holder is
 * created.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;

import app.logging.Preconditions;
import app.ui.binding.FolderGridItemBinding;
import app.ui.binding.FolderItemBindingBase;
import config.AppSettings;
import video.VideoFolder;
import util.CollectionsHelper;

public final class FolderListAdapter extends ListAdapter {
    /**
     * Gets folder clicks and long clicks by adapter position; the constructor takes it from the
     * fragment, so DashboardFragment must implement FolderClickListener.
     */
    public final FolderClickListener clickListener;
    /**
     * Read on every holder creation to choose the layout; it must be set before the first one is
     * made.
     */
    public AppSettings settings;
    /**
     * While null, selection state is not applied when binding.
     */
    public DashboardVewModel viewModel;

    public interface FolderClickListener {
        boolean onFolderLongClick(int i);

        void onFolderClick(int i);
    }

    public FolderListAdapter(DashboardFragment dashboardFragment) {
        super(FolderDiffCallbacks.callback);
        this.clickListener = dashboardFragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        Preconditions.checkParameterNotNull(bindingViewHolder, "holderFolder");
        ViewDataBinding viewDataBinding = bindingViewHolder.binding;
        // The binding's type, not the current settings, decides how to bind, so holders made
        // before a mode change still bind with their own layout.
        if (viewDataBinding instanceof FolderItemBindingBase) {
            FolderItemBindingBase folderItemBindingBase = (FolderItemBindingBase) viewDataBinding;
            Object item = getItem(position);
            Preconditions.checkNotNullWithMessage(item, "getItem(position)");
            VideoFolder videoFolder = (VideoFolder) item;
            FolderClickListener folderClickListener = this.clickListener;
            DashboardVewModel dashboardVewModel = this.viewModel;
            Preconditions.checkParameterNotNull(folderItemBindingBase, "binding");
            Preconditions.checkParameterNotNull(videoFolder, "folder");
            folderItemBindingBase.setItem(videoFolder);
            folderItemBindingBase.setListener(folderClickListener);
            folderItemBindingBase.setPosition(position);
            if (dashboardVewModel != null) {
                // A position with no entry counts as not selected. Selection is keyed by position,
                // so a flag at index 3 marks whichever folder is bound at index 3.
                boolean selected = dashboardVewModel.selectedPositions.get(position, false);
                folderItemBindingBase.getRoot().setActivated(selected);
                View view = folderItemBindingBase.checkView;
                Preconditions.checkNotNullWithMessage(view, "binding.foregroundCheckIcon");
                // The check icon's visibility follows the same flag as the activated state.
                CollectionsHelper.setVisible(view, selected);
            }
            // Applies the new values now rather than on the next frame, so a recycled row does not
            // briefly show its previous folder.
            folderItemBindingBase.executePendingBindings();
        } else if (viewDataBinding instanceof FolderGridItemBinding) {
            FolderGridItemBinding folderGridItemBinding = (FolderGridItemBinding) viewDataBinding;
            Object item2 = getItem(position);
            Preconditions.checkNotNullWithMessage(item2, "getItem(position)");
            VideoFolder videoFolder2 = (VideoFolder) item2;
            FolderClickListener folderClickListener2 = this.clickListener;
            DashboardVewModel dashboardVewModel2 = this.viewModel;
            Preconditions.checkParameterNotNull(folderGridItemBinding, "binding");
            Preconditions.checkParameterNotNull(videoFolder2, "folder");
            folderGridItemBinding.setItem(videoFolder2);
            folderGridItemBinding.setListener(folderClickListener2);
            folderGridItemBinding.setPosition(position);
            if (dashboardVewModel2 != null) {
                boolean selected2 = dashboardVewModel2.selectedPositions.get(position, false);
                folderGridItemBinding.getRoot().setActivated(selected2);
                View view2 = folderGridItemBinding.checkView;
                Preconditions.checkNotNullWithMessage(view2, "binding.foregroundCheckIcon");
                CollectionsHelper.setVisible(view2, selected2);
            }
            folderGridItemBinding.executePendingBindings();
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BindingViewHolder bindingViewHolder;
        Preconditions.checkParameterNotNull(viewGroup, "parent");
        AppSettings appSettings = this.settings;
        // An unset settings value always ends in an exception here.
        if (appSettings == null) {
            Preconditions.throwUninitialized("settings");
            throw null;
        } else if (appSettings.isGridMode()) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            // Grid rows are inflated from item_folder_grid_mode with no parent and are not
            // attached.
            FolderGridItemBinding folderGridItemBinding = DataBindingUtil.inflate(from, R.layout.item_folder_grid_mode, null, false);
            Preconditions.checkNotNullWithMessage(folderGridItemBinding, "inflate(LayoutInflater.from(parent.context))");
            bindingViewHolder = new BindingViewHolder(folderGridItemBinding);
        } else {
            LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
            // List rows are inflated from item_folder_list_mode the same way.
            FolderItemBindingBase folderItemBindingBase = DataBindingUtil.inflate(from2, R.layout.item_folder_list_mode, null, false);
            Preconditions.checkNotNullWithMessage(folderItemBindingBase, "inflate(LayoutInflater.from(parent.context))");
            bindingViewHolder = new BindingViewHolder(folderItemBindingBase);
        }
        return bindingViewHolder;
    }
}
