package dashboard;

import androidx.appcompat.widget.SearchView;

import com.brilaza.nextplayer.ui.main.folder.DashboardFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import video.VideoFolder;

/**
 * Filters the folder list shown by the dashboard as the search text changes: folders whose name
 * contains the text, ignoring case. An empty text shows every folder again.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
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

    private void filter(String query) {
        List<VideoFolder> folders = fragment.getDashboardViewModel().folders;
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<VideoFolder> shown = new ArrayList<>();
        for (VideoFolder folder : folders) {
            if (text.isEmpty() || (folder.name != null && folder.name.toLowerCase(Locale.ROOT).contains(text))) {
                shown.add(folder);
            }
        }
        fragment.foldersAdapter.submitList(shown);
    }
}
