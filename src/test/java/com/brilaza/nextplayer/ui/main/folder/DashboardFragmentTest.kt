/*
 * Each test writes sample files under a temporary root through Device, starts the main screen and
 * uses await to let the main looper and background loading catch up. It then drives rows, toolbar
 * items, action-mode items, sheets and dialogs. It checks shown texts, adapter contents, the
 * intent that starts the player and the shared StateHolder state. Device sets a system property
 * that tearDown clears, so one test's folder tree never reaches the next.
 */
package com.brilaza.nextplayer.ui.main.folder

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import app.dashboard.BindingViewHolder
import app.dashboard.DashboardActions
import app.di.FileSizeFormatter
import app.dialogs.PermissionRationaleDialogFragment
import app.playlist.model.PlayVideoEntity
import app.ui.ConfirmDialog
import app.ui.binding.FolderGridItemBinding
import com.brilaza.nextplayer.R
import com.brilaza.nextplayer.Start
import com.brilaza.nextplayer.ui.main.Device
import com.brilaza.nextplayer.ui.main.MainActivity
import com.brilaza.nextplayer.ui.main.await
import com.brilaza.nextplayer.ui.main.shownDialog
import com.brilaza.nextplayer.ui.main.texts
import com.brilaza.nextplayer.ui.main.video.VideosFragment
import com.brilaza.nextplayer.ui.player.PlayerActivity
import dialog.DetailsBuilder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import player.StateHolder
import player.UiState
import sheets.SingleSelectionBottomSheet

/** The folders tab over a folder tree served by the media stand-in. */
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
    /**
     * TemporaryFolder gives every test a fresh, empty root that is deleted afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * lazy delays creating the Device until a test uses it, after the rule has made tmp.root.
     * Creating it points the media query at that root and grants the storage permission.
     */
    private val device by lazy { Device(tmp.root) }

    @After
    fun tearDown() {
        device.close()
    }

    /**
     * Reads folder names from the adapter's current list rather than from views, so rows that are
     * not bound also count. The cast assumes every entry is a video.VideoFolder.
     */
    private fun DashboardFragment.rows() = foldersAdapter.currentList.map { (it as video.VideoFolder).name }

    @Test
    fun folderTreeShowsItsFoldersWithTheirCounts() {
        device.video("Movies/a.mp4", 10)
        device.video("Movies/b.mkv", 20)
        device.video("Movies/notes.txt", 5)
        device.video("Trips/Rome/c.mp4", 30)

        val dashboard = device.dashboard()

        // notes.txt is not counted, so Movies shows 2 videos. Trips holds only a subfolder and
        // gets no row of its own, while Rome shows with 1 video.
        assertEquals(listOf("Movies", "2 videos", "Rome", "1 video"), texts(dashboard.binding.recyclerView))

        // A tap on the all-videos strip plays every video from that one.
        await { dashboard.binding.playlistRecycler.findViewHolderForAdapterPosition(2) != null }
        dashboard.binding.playlistRecycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Waiting for three loaded items shows the whole set was handed to the player. The
        // intent's index 2 is the position that was tapped.
        await { (StateHolder.state as? UiState.LoadedItems)?.items?.size == 3 }
        assertEquals(2, player().getIntExtra("MYIndex_Dashboard", -1))
    }

    /**
     * Takes the next started activity and fails unless it is the player. Each call uses up one
     * started intent.
     */
    private fun player(): Intent {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        return started
    }

    @Test
    fun searchShowsTheFoldersWhoseNameHoldsTheText() {
        device.video("Movies/a.mp4", 10)
        device.video("Trips/Rome/c.mp4", 30)
        val dashboard = device.dashboard()

        val search = dashboard.binding.toolbar.menu.findItem(R.id.menu_search_folder).actionView as SearchView
        // "ROM" finds "Rome", so the match ignores case. Passing false filters as the text is
        // typed without submitting it. An empty query brings back both folders.
        search.setQuery("ROM", false)
        await { dashboard.rows() == listOf("Rome") }
        search.setQuery("", false)
        await { dashboard.rows() == listOf("Movies", "Rome") }
    }

    @Test
    fun theRowFoundBySearchIsTheFolderTappedAndSelected() {
        device.video("Cartoons/a.mp4", 10)
        device.video("Work/b.mp4", 20)
        device.video("Archive/Old Clips/c.mp4", 30)
        val dashboard = device.dashboard()
        fun search() = dashboard.binding.toolbar.menu.findItem(R.id.menu_search_folder).actionView as SearchView

        // The search item is expanded first so the search view is open before text is typed into
        // it.
        dashboard.binding.toolbar.menu.findItem(R.id.menu_search_folder).expandActionView()
        search().setQuery("work", false)
        await { texts(dashboard.binding.recyclerView) == listOf("Work", "1 video") }
        // After filtering, position 0 is the only row. The tap must therefore open Work, which the
        // toolbar title then confirms.
        dashboard.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { dashboard.parentFragmentManager.primaryNavigationFragment is VideosFragment }
        val main = dashboard.requireActivity() as AppCompatActivity
        assertEquals("Work", main.supportActionBar!!.title)

        // Back: the list shown still answers the search text, and a long press selects that row.
        main.onBackPressed()
        // Waits for the dashboard to resume and still show only Work. The kept query is the
        // lower-case text that was typed.
        await { dashboard.isResumed && texts(dashboard.binding.recyclerView) == listOf("Work", "1 video") }
        assertEquals("work", search().query.toString())
        dashboard.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The long press selects the folder at filtered position 0, so the selection holds Work.
        assertEquals(listOf("Work"), dashboard.selectedFolders!!.map { it.name })
    }

    @Test
    fun sortIsEnabledOnceARefreshFindsFolders() {
        // Only a non-video file exists, so the first load finds no folder. The wait is therefore
        // on the LiveData having a value, not on a non-empty list.
        device.video("Movies/notes.txt", 5)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = Start.shownFragment(main) as DashboardFragment
        await { dashboard.dashboardViewModel.folderLiveData.value != null }

        // The video is added after the screen has loaded. Only onRefresh lets the dashboard see
        // it.
        device.video("Movies/a.mp4", 10)
        dashboard.onRefresh()
        await { dashboard.rows() == listOf("Movies") }
        assertTrue(dashboard.binding.toolbar.menu.findItem(R.id.menu_sort_folder).isEnabled)
    }

    @Test
    fun afterARefreshATapActsOnTheFolderOrVideoNowInThatRow() {
        device.video("Movies/b.mp4", 20)
        device.video("Trips/d.mp4", 30)
        val dashboard = device.dashboard()
        // The sort sheet's fourth option puts Trips (30 bytes) before Movies (20 bytes), an order
        // by size with the largest first.
        dashboard.binding.toolbar.menu.performIdentifierAction(R.id.menu_sort_folder, 0)
        (dashboard.shownDialog<SingleSelectionBottomSheet>().requireView() as RadioGroup).getChildAt(3).performClick()
        val strip = dashboard.binding.playlistRecycler
        // Also waits for strip position 1 to be bound, so the strip has loaded before the refresh.
        await { dashboard.rows() == listOf("Trips", "Movies") && strip.findViewHolderForAdapterPosition(1) != null }

        // A larger folder and a video come before the rows shown, which keep their ids and contents.
        device.video("Zoo/c.mp4", 400)
        dashboard.onRefresh()
        // With 400 bytes, Zoo comes first among the folders. The strip now reads b, c, d, so
        // position 2 holds d.mp4.
        await { dashboard.rows() == listOf("Zoo", "Trips", "Movies") && texts(strip) == listOf("b.mp4", "c.mp4", "d.mp4") }
        strip.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        await { StateHolder.state is UiState.LoadedItems }
        // The index sent to the player is the tapped position 2 from after the refresh.
        assertEquals(2, player().getIntExtra("MYIndex_Dashboard", -1))

        // Row 1 is now Trips, pushed down by Zoo. The title proves the tap used the current row.
        dashboard.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await { dashboard.parentFragmentManager.primaryNavigationFragment is VideosFragment }
        assertEquals("Trips", (dashboard.requireActivity() as AppCompatActivity).supportActionBar!!.title)
    }

    @Test
    fun listModeAndSizeOrderAreAppliedAndKept() {
        device.video("A/x.mp4", 10)
        device.video("B/y.mp4", 300)
        device.video("C/z.mp4", 20)
        val dashboard = device.dashboard()
        // Tells grid mode from list mode by the binding type of the first row's view holder.
        fun rowIsGrid(fragment: DashboardFragment) =
            (fragment.binding.recyclerView.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding is FolderGridItemBinding
        // The starting mode is recorded rather than assumed. The test only checks that it flips
        // and stays flipped.
        val grid = rowIsGrid(dashboard)
        assertEquals(listOf("A", "B", "C"), dashboard.rows())

        dashboard.binding.toolbar.menu.performIdentifierAction(R.id.menu_folder_change_view, 0)
        await { rowIsGrid(dashboard) != grid }
        dashboard.binding.toolbar.menu.performIdentifierAction(R.id.menu_sort_folder, 0)
        val sheet = dashboard.shownDialog<SingleSelectionBottomSheet>()
        (sheet.requireView() as RadioGroup).getChildAt(3).performClick()
        // Sizes of 300, 20 and 10 bytes give B, C, A when the largest comes first.
        await { dashboard.rows() == listOf("B", "C", "A") }

        // A second main screen built in the same test shows the same order and the flipped mode,
        // so both choices are stored beyond the first fragment.
        val again = device.dashboard()
        assertEquals(listOf("B", "C", "A"), again.rows())
        assertEquals(!grid, rowIsGrid(again))
    }

    @Test
    fun playedVideoShowsInTheRecentStripAndClearingEmptiesIt() {
        device.video("Movies/a.mp4", 10)
        val dashboard = device.dashboard()
        val header = dashboard.binding.titleText
        // The empty history arrives from a Room query on another thread.
        await { dashboard.dashboardViewModel.playedVideos.value != null }
        // The recent-videos header stays hidden while the history is empty.
        assertEquals(View.GONE, header.visibility)

        runBlocking {
            // Writes one history row straight through the view model's DAO. The adapter then holds
            // one item and the header appears.
            dashboard.dashboardViewModel.dao.insert(PlayVideoEntity("1", "5", "a.mp4", "10", "/a.mp4", 1L))
        }
        await { dashboard.secondaryListAdapter!!.itemCount == 1 && header.visibility == View.VISIBLE }
        // A tap plays the history from that video.
        await { dashboard.binding.trackRecycler.findViewHolderForAdapterPosition(0) != null }
        dashboard.binding.trackRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Playing from the history loads files (LoadedFiles) rather than items. Index 0 is the
        // tapped row.
        await { StateHolder.state is UiState.LoadedFiles }
        assertEquals(0, player().getIntExtra("MYIndex_Dashboard", -1))

        // A tap on the header's end drawable asks first; "OK" clears the history.
        val time = SystemClock.uptimeMillis()
        header.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP,
            (header.width - header.paddingRight - 1).toFloat(), header.height / 2f, 0))
        val confirm = dashboard.shownDialog<ConfirmDialog>()
        // Finds OK by its text among every button in the dialog's view. single fails if there is
        // none or more than one.
        buttons(confirm.requireView()).single { it.text == confirm.getString(android.R.string.ok) }.performClick()
        await { dashboard.dashboardViewModel.playedVideos.value!!.isEmpty() }
        assertEquals(View.GONE, header.visibility)
        // Clearing the history hides both the header and the recent strip.
        assertEquals(View.GONE, dashboard.binding.trackRecycler.visibility)
    }

    /**
     * Collects every Button in the view tree, depth first, whatever its visibility.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun detailsOfTheSelectionShowTheTotals() {
        // The sizes are chosen so the details total is 1000 + 2000 + 3000 = 6000 bytes.
        device.video("Movies/a.mp4", 1000)
        device.video("Movies/b.mp4", 2000)
        device.video("Trips/c.mp4", 3000)
        val dashboard = device.dashboard()

        // The long press starts selection with one folder. Select-all then raises it to both
        // folders, Movies and Trips.
        dashboard.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals(1, dashboard.dashboardViewModel.selectedItemCount)
        with(dashboard.actionModeCallback) {
            onActionItemClicked(dashboard.actionMode, RoboMenuItem(R.id.action_folder_select_all))
            onActionItemClicked(dashboard.actionMode, RoboMenuItem(R.id.action_folder_details))
        }

        val details = dashboard.shownDialog<DetailsBuilder.DetailsSheet>()
        // Two folders are selected, their total size is 6000 formatted by FileSizeFormatter, and
        // they hold 3 videos.
        assertEquals(listOf(
            "Properties",
            "Selected: 2\nTotal size: ${FileSizeFormatter.formatFileSize(6000)}\nTotal videos: 3"
        ), texts(details.requireView()))

        // Copy is not there yet: it says so.
        dashboard.actionModeCallback.onActionItemClicked(dashboard.actionMode, RoboMenuItem(R.id.action_folder_copy))
        // The copy action posts an event on the shared view model. That event is marked handled by
        // the time the call returns, so an observer has already consumed it.
        assertTrue(dashboard.sharedViewModel.eventLiveData.value!!.hasBeenHandled)
    }

    @Test
    fun storagePermissionIsAskedBeforeLoading() {
        device.video("Movies/a.mp4", 10)
        val app = RuntimeEnvironment.getApplication()
        // The permission is denied before the activity is built, so starting it raises a request
        // instead of loading.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = Start.shownFragment(main) as DashboardFragment
        // Keeps the first request so a later request can be told apart from it.
        val firstAsk = shadowOf(main).lastRequestedPermission
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in firstAsk.requestedPermissions)
        // The permission answers are delivered by calling onActivityResult on this object
        // directly.
        val result = DashboardActions(dashboard, 1)
        // The system answers that request (as denied below), which lets the app ask again.
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false)

        // Denied, a rationale allowed: the rationale's "Allow" asks again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true)
        // A denied answer while a rationale is allowed shows an AlertDialog. Its positive button
        // leads to a new request, seen below as a different last request.
        result.onActivityResult(mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to false))
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the work posted by the click before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(firstAsk, shadowOf(main).lastRequestedPermission)

        // Denied for good: the dialog's button opens the app's system settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false)
        // With no rationale allowed, the denial shows a fragment dialog instead. Its negative
        // button reads "no thanks", and its positive button starts the app details settings
        // screen.
        result.onActivityResult(mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to false))
        val settings = dashboard.shownDialog<PermissionRationaleDialogFragment>()
        val noThanks = (settings.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(View.VISIBLE, noThanks.visibility)
        assertEquals(app.getString(R.string.no_thanks), noThanks.text.toString())
        (settings.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // Granted: the folders load.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The permission is granted both on the app and in the result, and only then do the
        // folders load and Movies appear.
        result.onActivityResult(mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to true))
        await { dashboard.rows() == listOf("Movies") }
    }
}
