/*
 * Each test writes videos into one folder and opens it from the folders tab. It waits for the
 * VideosFragment that becomes the primary navigation fragment to fill its adapter. Tests then act
 * on rows, action-mode items, sheets and dialogs. They check the files on disk, the player intent,
 * StateHolder and the playlist database reached through the view model's repository. Device and
 * TemporaryFolder give each test its own root, and tearDown clears the folder property.
 */
package com.brilaza.nextplayer.ui.main.video

import android.content.DialogInterface
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import app.dialogs.RenameFileDialogFragment
import app.playlist.model.PlaylistEntity
import app.playlist.model.PlaylistItemEntity
import app.playlist.ui.PlaylistPickerSheet
import app.ui.binding.InputDialogBinding
import app.ui.binding.PlaylistsBinding
import com.brilaza.nextplayer.R
import com.brilaza.nextplayer.data.db.observed
import com.brilaza.nextplayer.ui.main.Device
import com.brilaza.nextplayer.ui.main.await
import com.brilaza.nextplayer.ui.main.shownDialog
import com.brilaza.nextplayer.ui.main.texts
import com.brilaza.nextplayer.ui.player.PlayerActivity
import sheets.TextInputDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import player.StateHolder
import player.UiState
import sheets.SingleSelectionBottomSheet
import video.Video
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The videos of a folder, opened from the folders tab. */
@RunWith(RobolectricTestRunner::class)
class VideosFragmentTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val device by lazy { Device(tmp.root) }

    @After
    fun tearDown() {
        device.close()
    }

    /**
     * Taps the first folder row; every test puts its videos in one folder, so position 0 is that
     * folder. Then waits for the navigation and for the adapter to hold items.
     */
    private fun openFolder(): VideosFragment {
        val dashboard = device.dashboard()
        dashboard.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { dashboard.parentFragmentManager.primaryNavigationFragment is VideosFragment }
        val videos = dashboard.parentFragmentManager.primaryNavigationFragment as VideosFragment
        await { videos.adapter.itemCount > 0 }
        return videos
    }

    /**
     * Waits until the row's view holder is bound, because rows are laid out after the data
     * arrives.
     */
    private fun VideosFragment.row(position: Int): android.view.View {
        await { binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Keeps only texts ending in .mp4, dropping any other texts a row shows.
     */
    private fun VideosFragment.shownNames() = texts(binding.recyclerView).filter { it.endsWith(".mp4") }

    @Test
    fun folderListsItsVideosInTheSortOrderSet() {
        // The sort mode is stored before the screen opens, and commit writes it at once. Mode 3
        // gives b (30), c (20), a (10), the same order as the sheet option labeled "Largest
        // first".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("videoSortMode", 3).commit()
        device.video("Trip/a.mp4", 10)
        device.video("Trip/b.mp4", 30)
        device.video("Trip/c.mp4", 20)

        val videos = openFolder()

        assertEquals(listOf("b.mp4", "c.mp4", "a.mp4"), videos.shownNames())
        assertEquals("Trip", (videos.requireActivity() as AppCompatActivity).supportActionBar!!.title)
    }

    @Test
    fun tapPlaysTheFolderFromThatVideo() {
        device.video("Trip/a.mp4", 10)
        device.video("Trip/b.mp4", 20)
        val videos = openFolder()

        // Tapping row 1, b.mp4, hands the whole folder to the player with index 1. It does not
        // send just the tapped video.
        videos.row(1).performClick()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("MYIndex_Dashboard", -1))
        assertEquals(listOf("a.mp4", "b.mp4"), (StateHolder.state as UiState.LoadedItems).items.map { it.displayName })
    }

    @Test
    fun renamingAVideoRenamesItsFileAndAnEmptyNameLeavesIt() {
        val file = device.video("Trip/a.mp4", 10)
        val videos = openFolder()
        // The long press starts action mode with this one video selected, so each rename applies
        // to it.
        videos.row(0).performLongClick()
        fun rename(name: String) {
            videos.actionModeCallback.onActionItemClicked(videos.actionMode!!, RoboMenuItem(R.id.action_video_rename))
            val dialog = videos.shownDialog<RenameFileDialogFragment>()
            // The name has no extension. The renamed file keeps .mp4, as the check below shows.
            dialog.nameInput.setText(name)
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waits for the dialog to go away before checking the disk and the list.
            await { videos.parentFragmentManager.fragments.none { it is RenameFileDialogFragment } }
        }

        rename("holiday")
        val renamed = File(file.parentFile, "holiday.mp4")
        assertTrue(renamed.exists())
        assertFalse(file.exists())
        assertEquals(listOf("holiday.mp4"), videos.shownNames())

        // A blank name leaves both the folder on disk and the shown list unchanged.
        rename("  ")
        assertEquals(listOf("holiday.mp4"), file.parentFile!!.list()!!.toList())
        assertEquals(listOf("holiday.mp4"), videos.shownNames())
    }

    @Test
    fun twoSelectedVideosGoIntoANewPlaylist() {
        device.video("Trip/a.mp4", 10)
        device.video("Trip/b.mp4", 20)
        device.video("Trip/c.mp4", 30)
        val videos = openFolder()
        // The long press selects a, then a plain tap on c adds it during selection, so b stays
        // out.
        videos.row(0).performLongClick()
        videos.row(2).performClick()

        videos.actionModeCallback.onActionItemClicked(videos.actionMode!!, RoboMenuItem(R.id.action_video_add_to_playlist))
        val picker = videos.shownDialog<PlaylistPickerSheet>()
        // The picker's create button opens a text input dialog. Confirming "Best of" creates the
        // playlist and adds the selected videos to it.
        DataBindingUtil.getBinding<PlaylistsBinding>(picker.requireView())!!.createButton.performClick()
        val input = videos.shownDialog<TextInputDialog>()
        DataBindingUtil.getBinding<InputDialogBinding>(input.requireView())!!.run {
            inputField.setText("Best of")
            confirmButton.performClick()
        }

        val dao = videos.videosViewModel.repository
        val playlists = dao.getAll().observed()
        // Waits until the single playlist counts 2 items, because the write does not finish with
        // the click.
        await { playlists.value?.singleOrNull()?.totalItemsCount == 2L }
        val playlist = playlists.value!!.single()
        assertEquals("Best of", playlist.playlistName)
        // Runs the item query on its own thread and blocks on get for the result.
        val items = Executors.newSingleThreadExecutor().submit(Callable { dao.getItemsByPlaylist(playlist.playlistId) }).get()
        assertEquals(listOf("a.mp4", "c.mp4"), items.map { it.displayName })
        // The selection event was consumed once the videos were added.
        assertTrue(videos.videosViewModel.selectionEvents.value!!.hasBeenHandled)
    }

    @Test
    fun theSortSheetReordersTheVideosAndTheChoiceStaysWhenTheFolderIsOpenedAgain() {
        device.video("Trip/a.mp4", 10)
        device.video("Trip/b.mp4", 30)
        device.video("Trip/c.mp4", 20)
        // Opens the sort sheet from the activity's folder toolbar and returns its radio group.
        fun sortSheet(videos: VideosFragment): RadioGroup {
            videos.requireActivity().findViewById<Toolbar>(R.id.folder_toolbar)!!.menu.performIdentifierAction(R.id.action_video_sort, 0)
            return videos.shownDialog<SingleSelectionBottomSheet>().requireView() as RadioGroup
        }
        var videos = openFolder()
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), videos.shownNames())

        // The fourth option is labeled "Largest first", which orders 30, 20 and 10 bytes as b, c,
        // a.
        val largestFirst = sortSheet(videos).getChildAt(3) as RadioButton
        assertEquals("Largest first", largestFirst.text)
        largestFirst.performClick()
        await { videos.shownNames() == listOf("b.mp4", "c.mp4", "a.mp4") }

        // Opening the folder again builds a new dashboard and a new fragment. Both the order and
        // the checked option carry over.
        videos = openFolder()
        assertEquals(listOf("b.mp4", "c.mp4", "a.mp4"), videos.shownNames())
        assertTrue((sortSheet(videos).getChildAt(3) as RadioButton).isChecked)
    }

    @Test
    fun thePickerListsEverySavedPlaylistAndATapAddsTheSelectedVideosToIt() {
        device.video("Trip/a.mp4", 10)
        device.video("Trip/b.mp4", 20)
        val videos = openFolder()
        val dao = videos.videosViewModel.repository
        // All DAO calls in this test go through this single-thread executor and block on get.
        val io = Executors.newSingleThreadExecutor()
        // Saved as the player saves them: a playlist lists only with videos in it.
        fun save(name: String) = io.submit(Callable { dao.insert(PlaylistEntity(0, name, 0)) }).get().also { id ->
            videos.videosViewModel.dataSource.insertAll(listOf(PlaylistItemEntity(0, "x", "x.mp4", "/x.mp4", 0, 0, 0, id, 1))).blockingAwait()
        }
        // Each saved playlist gets one item, x at order 1. Mix is saved before Holiday, and the
        // picker lists them in that order.
        save("Mix")
        val holiday = save("Holiday")
        videos.row(0).performLongClick()
        videos.row(1).performClick()

        videos.actionModeCallback.onActionItemClicked(videos.actionMode!!, RoboMenuItem(R.id.action_video_add_to_playlist))
        val list = videos.shownDialog<PlaylistPickerSheet>().binding.recyclerView
        // Waits until both picker rows are laid out before reading their texts.
        await { list.childCount == 2 }
        assertEquals(listOf("Mix", "Holiday"), (0 until 2).map { texts(list.getChildAt(it)).first() })
        // Tapping Holiday appends the two selected videos after its existing item, giving x, a, b.
        list.getChildAt(1).performClick()

        // Polls the item count until all three items are stored.
        await { io.submit(Callable { dao.getItemsByPlaylist(holiday).size }).get() == 3 }
        assertEquals(listOf("x.mp4", "a.mp4", "b.mp4"), io.submit(Callable { dao.getItemsByPlaylist(holiday) }).get().map { it.displayName })
    }
}
