/*
 * Starts the main activity as the app does and drives the playlist screens against the app's Room
 * database. Playlists are written straight through the DAOs; then the tab, a playlist's items
 * screen and the picker sheet are driven by taps, swipe callbacks and dialog buttons. setUp makes
 * Room and LiveData work run inline, but list diffs still need await to pump the main looper. Row
 * texts are read from laid-out RecyclerView children, and the hand-off to the player is checked
 * through the started intent and the static StateHolder.state.
 */
package com.brilaza.nextplayer.ui.playlist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.playlist.dao.PlaylistDao
import app.playlist.model.PlaylistEntity
import app.playlist.model.PlaylistItemEntity
import app.playlist.ui.PlaylistAdapter
import app.playlist.ui.PlaylistPickerSheet
import app.ui.binding.InputDialogBinding
import app.ui.binding.PlaylistPickerItemBinding
import com.brilaza.nextplayer.R
import com.brilaza.nextplayer.Start
import com.brilaza.nextplayer.ui.main.MainActivity
import com.brilaza.nextplayer.ui.player.PlayerActivity
import com.brilaza.nextplayer.ui.playlist.item.PlayItemFragment
import com.brilaza.nextplayer.util.other.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import player.StateHolder
import player.UiState

/** The playlists tab, a playlist's items and the playlist picker, in the app as it starts. */
@RunWith(RobolectricTestRunner::class)
class PlaylistScreensTest {
    /**
     * Set in setUp; each test navigates inside this one activity.
     */
    private lateinit var main: MainActivity
    /**
     * Taken from the app's generated component, so it reads and writes the same database the
     * screens show.
     */
    private lateinit var dao: PlaylistDao

    @Before
    fun setUp() {
        // Room's queries and LiveData updates run at once on the test thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            // Disk-IO tasks and main-thread posts run inline on the caller, and every thread
            // counts as main, so LiveData can be set from Room callbacks without waiting on a
            // looper.
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        Start.device()
        main = Start.openNext(Start.launch()) as MainActivity
        dao = AppComponent.providePlaylistDao((RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent)
    }

    /**
     * Passing null puts the default executor back so the inline delegate does not carry into other
     * test classes.
     */
    @After
    fun tearDown() = ArchTaskExecutor.getInstance().setDelegate(null)

    /** Stores a playlist of videos as the player's "save as playlist" does. */
    private fun save(name: String, vararg videos: String): Long {
        // insert returns the new row's id, which each item below carries as its playlist link and
        // which the caller gets back.
        val id = dao.insert(PlaylistEntity(0L, name, 0L))
        // insertAll returns an RxJava Completable, and blockingAwait waits for it. Each item's
        // order is its index among the arguments, its name "<video>.mp4" and its address
        // "/videos/<video>.mp4"; for example, save("Trip", "a") stores "/videos/a.mp4" at order 0.
        AppComponent.provideMediaDao((RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent)
            .insertAll(videos.mapIndexed { order, video ->
                PlaylistItemEntity(0L, video, "$video.mp4", "/videos/$video.mp4", 0L, 1000L, 0L, id, order)
            }).blockingAwait()
        return id
    }

    /** Runs the main thread until the condition holds (list diffs are worked out off it). */
    private fun await(condition: () -> Boolean) {
        // Five-second deadline; on timeout it returns without failing, leaving the next assertion
        // to report.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > end) return
            Thread.sleep(10)
        }
    }

    private fun playlistTab(): PlaylistFragment {
        Start.select(main, R.id.playlistFragment)
        return Start.shownFragment(main) as PlaylistFragment
    }

    /** The texts of each row the list shows. */
    private fun rows(list: RecyclerView): List<List<String>> {
        // A list never laid out has no children, so it is measured at 1080 px exact width and at
        // most 1920 px height, then laid out so RecyclerView binds the rows that fit; rows beyond
        // that height are not read.
        if (list.width == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
        }
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /**
     * Collects texts depth-first in child order, so a playlist row reads as ["Trip", "3"]; views
     * that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Presses the button labelled [label] on the sheet shown under [tag] beside [fragment]. */
    private fun press(fragment: Fragment, tag: String, label: Int) {
        val views = ArrayList<View>()
        // The !! throws if no fragment has that tag. findViewsWithText matches views whose text
        // contains the label, ignoring case, and single() fails unless exactly one view matches.
        fragment.parentFragmentManager.findFragmentByTag(tag)!!.requireView()
            .findViewsWithText(views, main.getString(label), View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playlistsShowWithTheirCountsOrTheEmptyScreenAndPlayAllHandsTheVideosToThePlayer() {
        var tab = playlistTab()
        // With nothing stored, the empty container shows and the list is hidden.
        assertEquals(View.VISIBLE, tab.binding.container.visibility)
        assertEquals(View.GONE, tab.binding.recyclerView.visibility)

        save("Trip", "a", "b", "c")
        save("Mix", "d")
        // Rows appear only after the adapter's diff, so it waits for two. They keep insertion
        // order, Trip then Mix, each with its item count.
        await { tab.getAdapter().itemCount == 2 }
        assertEquals(View.GONE, tab.binding.container.visibility)
        assertEquals(listOf(listOf("Trip", "3"), listOf("Mix", "1")), rows(tab.binding.recyclerView))

        // The play icon hands the playlist's videos to the player, from the first one.
        (tab.binding.recyclerView.findViewHolderForAdapterPosition(0) as PlaylistAdapter.PlaylistViewHolder).binding.playAllIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity pops the intent the click started; the index extra must be 0, and
        // StateHolder must hold Trip's addresses in stored order.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("MYIndex_Dashboard", -1))
        assertEquals(listOf("/videos/a.mp4", "/videos/b.mp4", "/videos/c.mp4"), (StateHolder.state as UiState.LoadedItems).items.map { it.address })
    }

    @Test
    fun aSwipeAsksAndOnlyYesDeletesThePlaylistWithItsItems() {
        val trip = save("Trip", "a", "b")
        save("Mix", "c")
        val tab = playlistTab()
        val list = tab.binding.recyclerView
        // Laying the list out gives position 0 a view holder for the swipe callback.
        rows(list)

        // Calling onSwiped directly skips the gesture itself; the screen must ask through a
        // ConfirmDialog, and Cancel leaves both playlists and Trip's two items.
        tab.swipeCallback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.END)
        shadowOf(Looper.getMainLooper()).idle()
        press(tab, "ConfirmDialog", android.R.string.cancel)
        assertEquals(2, tab.getAdapter().itemCount)
        assertEquals(2, dao.getItemsByPlaylist(trip).size)

        tab.swipeCallback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.END)
        shadowOf(Looper.getMainLooper()).idle()
        // OK deletes Trip together with its items, leaving only Mix.
        press(tab, "ConfirmDialog", android.R.string.ok)
        await { tab.getAdapter().itemCount == 1 }
        assertEquals(listOf(listOf("Mix", "1")), rows(list))
        assertEquals(emptyList<PlaylistItemEntity>(), dao.getItemsByPlaylist(trip))
    }

    /** Opens the items of the playlist in the given row of the tab by tapping it. */
    private fun openRow(row: Int): PlayItemFragment {
        val tab = playlistTab()
        // Waits until the tab has a row at that index, lays the list out, taps the row and returns
        // the items fragment now shown.
        await { tab.getAdapter().itemCount > row }
        val list = tab.binding.recyclerView
        rows(list)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return Start.shownFragment(main) as PlayItemFragment
    }

    @Test
    fun draggingTheFirstItemBelowTheSecondKeepsTheOrderAfterReopeningAndASwipeRemovesAnItem() {
        save("Trip", "a", "b", "c")
        var items = openRow(0)
        val list = items.binding.recyclerView
        await { items.getAdapter().itemCount == 3 }
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), rows(list).map { it.single() })

        // onMove from position 0 to 1 is what dragging the first item onto the second reports;
        // going back and reopening shows the order b, a, c was stored, not just shown.
        items.swipeCallback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        shadowOf(Looper.getMainLooper()).idle()

        main.onBackPressed()
        items = openRow(0)
        await { items.getAdapter().itemCount == 3 }
        assertEquals(listOf("b.mp4", "a.mp4", "c.mp4"), rows(items.binding.recyclerView).map { it.single() })

        // A swipe asks, and a yes removes that item.
        items.swipeCallback.onSwiped(items.binding.recyclerView.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.END)
        shadowOf(Looper.getMainLooper()).idle()
        // After reopening, row 1 holds "a"; OK removes it, leaving b and c.
        press(items, "ConfirmDialog", android.R.string.ok)
        await { items.getAdapter().itemCount == 2 }
        assertEquals(listOf("b.mp4", "c.mp4"), rows(items.binding.recyclerView).map { it.single() })
    }

    @Test
    fun renamingShowsTheNewNameAndAnEmptyNameChangesNothing() {
        save("Old", "a")
        val items = openRow(0)
        assertEquals("Old", main.supportActionBar!!.title)

        // Each rename opens the TextInputDialog from the menu, checks that it starts with the
        // current name, types the new one and confirms.
        fun rename(to: String) {
            items.onOptionsItemSelected(RoboMenuItem(R.id.action_rename_playlist))
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = items.parentFragmentManager.findFragmentByTag("TextInputDialog")!!
            val binding = DataBindingUtil.getBinding<InputDialogBinding>(sheet.requireView())!!
            assertEquals("Old", binding.inputField.text.toString())
            binding.inputField.setText(to)
            binding.confirmButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A name of only spaces changes neither the title nor the stored name, which is also why
        // the second rename's dialog still starts with "Old".
        rename("  ")
        assertEquals("Old", main.supportActionBar!!.title)
        // observeForever makes the LiveData active, and with the inline executor its value is set
        // by the time it is read.
        assertEquals("Old", dao.getAll().apply { observeForever {} }.value!!.single().playlistName)
        rename("New")
        assertEquals("New", main.supportActionBar!!.title)
    }

    @Test
    fun thePickerReturnsThePickedPlaylistOrMinusOneToCreateOne() {
        val tab = playlistTab()
        val picked = ArrayList<Long>()
        // The picker answers through a fragment result under the request key in its arguments; the
        // listener collects each id it receives, in order.
        tab.childFragmentManager.setFragmentResultListener("pick", tab) { _, result ->
            picked += result.getLong("Playlist list picker result selected Playlist id long")
        }
        fun pick(): PlaylistPickerSheet = PlaylistPickerSheet().also {
            it.arguments = android.os.Bundle().apply { putString("com.example.nextplayer.argument.request.key", "pick") }
            it.show(tab.childFragmentManager, "picker")
            shadowOf(Looper.getMainLooper()).idle()
        }

        var sheet = pick()
        // With no playlists, the empty container shows, and the create button answers -1.
        assertEquals(View.VISIBLE, sheet.binding.container.visibility)
        sheet.binding.createButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        save("Trip", "a")
        val mix = save("Mix", "b")
        sheet = pick()
        val list = sheet.binding.recyclerView
        await { list.adapter!!.itemCount == 2 }
        rows(list)
        // Row 1 is Mix, the second playlist saved, so its id follows the -1 in the results.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(-1L, mix), picked)
    }

    @Test
    fun thePickersPlayIconHandsThatPlaylistsVideosToThePlayer() {
        val tab = playlistTab()
        save("Trip", "a")
        save("Mix", "b", "c")
        val sheet = PlaylistPickerSheet().also {
            it.arguments = android.os.Bundle().apply { putString("com.example.nextplayer.argument.request.key", "pick") }
            it.show(tab.childFragmentManager, "picker")
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = sheet.binding.recyclerView
        await { list.adapter!!.itemCount == 2 }
        rows(list)
        // Picker rows are inflated with data binding; a row's play icon puts that playlist's items
        // into StateHolder, here Mix's b and c in order.
        DataBindingUtil.getBinding<PlaylistPickerItemBinding>(list.findViewHolderForAdapterPosition(1)!!.itemView)!!.playAllIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("/videos/b.mp4", "/videos/c.mp4"), (StateHolder.state as UiState.LoadedItems).items.map { it.address })
    }
}
