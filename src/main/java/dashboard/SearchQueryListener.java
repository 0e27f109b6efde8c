package dashboard;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;

import app.dashboard.FolderListAdapter;
import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;
import com.brilaza.nextplayer.ui.main.folder.DashboardVewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import video.VideoFolder;

/**
 * Filters the folder list shown by the dashboard as the search text changes: folders whose name
 * contains the text, ignoring case. An empty text shows every folder again. As an observer of the
 * published folders (a load, a refresh, a return to the screen) it searches the new list again.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener, Observer<List<VideoFolder>> {
    private final DashboardFragment fragment;

    public SearchQueryListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        return true;
    }

    @Override
    public void onChanged(List<VideoFolder> published) {
        SearchView searchView = (SearchView) fragment.binding.toolbar.getMenu().findItem(R.id.menu_search_folder).getActionView();
        if (searchView.getQuery().length() > 0) {
            filter(searchView.getQuery().toString());
        } else {
            // No search: the rows show the published list, also when it is delivered to a new view.
            fragment.getDashboardViewModel().folderList = published;
        }
    }

    private void filter(String query) {
        DashboardVewModel viewModel = fragment.getDashboardViewModel();
        // The published list holds every folder; nothing is published before the first load.
        List<VideoFolder> folders = viewModel.getFolderLiveData().getValue();
        if (folders == null) {
            return;
        }
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<VideoFolder> shown = new ArrayList<>();
        for (VideoFolder folder : folders) {
            if (text.isEmpty() || (folder.name != null && folder.name.toLowerCase(Locale.ROOT).contains(text))) {
                shown.add(folder);
            }
        }
        // The rows' handlers find a folder by the position bound to the row, in viewModel.folderList:
        // it holds the rows shown, and every row is bound again once the list is in place.
        viewModel.folderList = shown;
        FolderListAdapter adapter = fragment.foldersAdapter;
        adapter.submitList(shown, adapter::notifyDataSetChanged);
    }
}
