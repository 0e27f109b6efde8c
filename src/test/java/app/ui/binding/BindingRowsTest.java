/*
 * Robolectric tests of row bindings for a video, a folder and a playlist, plus the diff callbacks
 * that decide when a row is rebound. Each row is inflated with the app theme, given its listener
 * or view model, position and item, and flushed with executePendingBindings before its views are
 * read. Clicks are then performed on the root. The video and folder listeners append to the shared
 * calls list, whose final order is asserted at the end. The playlist row routes its click to a
 * real PlaylistVM, built over a DAO proxy, and the test reads the result from the view model's
 * events.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.SavedStateHandle;

import com.brilaza.nextplayer.R;
import com.brilaza.nextplayer.ui.playlist.PlaylistVM;

import app.dashboard.FolderDiffCallbacks;
import app.dashboard.FolderListAdapter;
import app.playlist.dao.PlaylistDao;
import app.playlist.model.PlaylistView;
import app.ui.videos.VideoDiffCallbacks;
import app.ui.videos.VideosAdapter;
import video.Video;
import video.VideoFolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A video row, a folder row and a playlist row show what is bound to them and pass their clicks on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingRowsTest {
    /**
     * Wrapping the application in AppTheme lets theme attributes used by the row layouts resolve
     * during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    /**
     * JUnit creates a new instance for each test method, so this log starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Every video made here has id "1" and size "2048"; the name fills both the second and third
     * arguments and ends the path.
     */
    private static Video video(String name) {
        return new Video("1", name, name, "/storage/Movies/" + name, "Movies", "2048", "video/mp4",
                null, null, null, null, "/storage/Movies", null, null, 0);
    }

    @Test
    public void rowsShowTheirValuesAndPassTheirClicksOn() {
        MediaRowBinding videoRow = DataBindingUtil.inflate(inflater, R.layout.item_video_grid_mode, null, false);
        videoRow.setListener(new VideosAdapter.Callbacks() {
            @Override
            public boolean onItemLongClick(int index) {
                calls.add("video long " + index);
                return true;
            }

            @Override
            public void onItemClick(int index) {
                calls.add("video " + index);
            }
        });
        videoRow.setPosition(3);
        videoRow.setItem(video("Holiday.mp4"));
        // Applies the variables set above right away; without it the views would still show the
        // layout's own text when read.
        videoRow.executePendingBindings();
        assertEquals("Holiday.mp4", videoRow.titleView.getText().toString());
        // Position 3 set earlier reaches the listener, logging "video 3" and then "video long 3".
        videoRow.getRoot().performClick();
        // The long click is reported handled; the listener returns true.
        assertTrue(videoRow.getRoot().performLongClick());

        // The list card shows the name on top in titleView (a size of 0 leaves the caption empty).
        MediaCardBinding videoCard = DataBindingUtil.inflate(inflater, R.layout.item_video_list_mode, null, false);
        videoCard.setItem(new Video("1", "Trip.mp4", "Trip.mp4", "/storage/Movies/Trip.mp4", "Movies", "0", "video/mp4",
                null, null, null, null, "/storage/Movies", null, null, 0));
        videoCard.executePendingBindings();
        assertEquals("Trip.mp4", videoCard.titleView.getText().toString());
        assertEquals("", videoCard.subtitleView.getText().toString());

        // The list-mode folder layout is reached through FolderItemBindingBase, the type its
        // binding is read as here.
        FolderItemBindingBase folderRow = DataBindingUtil.inflate(inflater, R.layout.item_folder_list_mode, null, false);
        folderRow.setListener(new FolderListAdapter.FolderClickListener() {
            @Override
            public boolean onFolderLongClick(int index) {
                calls.add("folder long " + index);
                return true;
            }

            @Override
            public void onFolderClick(int index) {
                calls.add("folder " + index);
            }
        });
        folderRow.setPosition(1);
        // A folder with two videos shows "2 videos" as its subtitle.
        folderRow.setItem(new VideoFolder("Movies", "/storage/Movies", Arrays.asList(video("a.mp4"), video("b.mp4"))));
        folderRow.executePendingBindings();
        assertEquals("Movies", folderRow.titleView.getText().toString());
        assertEquals("2 videos", folderRow.subtitleView.getText().toString());
        folderRow.getRoot().performClick();
        folderRow.getRoot().performLongClick();

        // Every DAO call returns null, which is enough to build the view model without a database.
        PlaylistDao dao = (PlaylistDao) Proxy.newProxyInstance(PlaylistDao.class.getClassLoader(),
                new Class<?>[]{PlaylistDao.class}, (proxy, method, args) -> null);
        PlaylistVM viewModel = new PlaylistVM(RuntimeEnvironment.getApplication(), new SavedStateHandle(), dao);
        PlaylistItemBinding playlistRow = DataBindingUtil.inflate(inflater, R.layout.fragment_playlists, null, false);
        playlistRow.setViewModel(viewModel);
        // Playlist id 7 with a count of 12; the row shows the count as the text "12".
        playlistRow.setItem(new PlaylistView(7L, "Favourites", "", 12L, 0L));
        playlistRow.executePendingBindings();
        assertEquals("Favourites", playlistRow.nameText.getText().toString());
        assertEquals("12", playlistRow.countText.getText().toString());
        playlistRow.getRoot().performClick();
        // Idling lets any update posted by the click reach the view model's events before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getContentIfNotHandled hands out the clicked playlist's id, 7.
        assertEquals(Long.valueOf(7L), viewModel.events.getValue().getContentIfNotHandled());

        // The playlist click went to the view model, so only the video and folder clicks appear,
        // each once and in order.
        assertEquals(Arrays.asList("video 3", "video long 3", "folder 1", "folder long 1"), calls);
    }

    @Test
    public void aRowWithOneShownValueChangedIsBoundAgain() {
        Video holiday = video("Holiday.mp4");
        // Differs from holiday only in the third constructor argument; the comparison below shows
        // that field counts as shown content.
        Video renamed = new Video("1", "Holiday.mp4", "Trip.mp4", holiday.address, "Movies", "2048", "video/mp4",
                null, null, null, null, "/storage/Movies", null, null, 0);
        assertFalse(VideoDiffCallbacks.CALLBACK.areContentsTheSame(holiday, renamed));

        VideoFolder movies = new VideoFolder("Movies", "/storage/Movies", Arrays.asList(holiday));
        VideoFolder grown = new VideoFolder("Movies", "/storage/Movies", Arrays.asList(holiday, video("b.mp4")));
        // Same name and path but one more video makes the contents differ. A folder with a new,
        // equal one-item list compares the same, so the list is compared by content.
        assertFalse(FolderDiffCallbacks.callback.areContentsTheSame(movies, grown));
        assertTrue(FolderDiffCallbacks.callback.areContentsTheSame(movies,
                new VideoFolder("Movies", "/storage/Movies", Arrays.asList(holiday))));
    }
}
