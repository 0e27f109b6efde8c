/*
 * Lists videos and handles selection over them. onCreateView sets up the list and the view model
 * observers, and taps and long presses come back through VideosAdapter.Callbacks. Selection lives
 * in the view model's selectedItems while an ActionMode is open. ActionModeCallback shows its
 * actions according to the selection count and resets all selection state when the mode ends.
 * Sheets and dialogs send their results through the parent fragment manager to the listeners
 * registered in onCreate, keyed by the companion's constants.
 */
package com.brilaza.nextplayer.ui.main.video

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.AnimationUtils
import app.di.MediaHelper
import app.dialogs.RenameFileDialogFragment
import app.playlist.model.PlaylistEntity
import app.playlist.model.PlaylistItemEntity
import app.playlist.ui.PlaylistPickerSheet
import app.ui.binding.VideoListBinding
import app.ui.videos.BaseVideosFragment
import app.ui.videos.VideosAdapter
import app.ui.videos.VideosObserver
import app.ui.videos.PlaylistItemsAddedAction
import com.brilaza.nextplayer.R
import com.brilaza.nextplayer.ui.main.SharedViewModel
import com.google.android.material.snackbar.Snackbar
import config.AppSettings
import config.SettingsWriter
import sheets.TextInputDialog
import app.support.showDialog
import helpers.MessageHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import sheets.SingleSelectionBottomSheet
import state.ActionModeState
import javax.inject.Inject

/**
 * The videos of one folder (or all videos), handed over in the arguments by the folder screen. A
 * tap plays the list from that video; a long press starts selection, whose actions play, share,
 * add to a playlist or rename the selected videos.
 */
class VideosFragment : BaseVideosFragment(), VideosAdapter.Callbacks {
    lateinit var binding: VideoListBinding
    /**
     * Scoped to this fragment, so the list and the selection belong to it. The shared view model
     * belongs to the activity.
     */
    val videosViewModel: VideosViewModel by viewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()
    lateinit var adapter: VideosAdapter
    /**
     * Non-null exactly while selection mode is on. Taps check it to choose between toggling and
     * playing.
     */
    @JvmField
    var actionMode: ActionMode? = null
    /**
     * Cached count for the action mode title. It is refreshed on each toggle and reset to 0 when
     * the mode ends.
     */
    @JvmField
    var selectionCount = 0
    val actionModeCallback = ActionModeCallback()

    @Inject
    lateinit var appSettings: AppSettings

    /**
     * The listeners are tied to this fragment's lifecycle, so they receive results only while it
     * is started and are removed when it is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheets and dialogs are shown on the parent fragment manager, which delivers their
        // results here.
        parentFragmentManager.setFragmentResultListener(PICK_PLAYLIST_KEY, this) { _, result ->
            val playlistId = result.getLong("Playlist list picker result selected Playlist id long")
            // -1 is the picker's "create new": the new playlist is named first.
            if (playlistId == -1L)
                // The name dialog answers under NEW_PLAYLIST_KEY, so its result goes to the
                // listener below.
                showDialog(TextInputDialog.newInstance(getString(R.string.videos_new_playlist), null, getString(R.string.save), NEW_PLAYLIST_KEY))
            else
                addSelectedToPlaylist(0) { playlistId }
        }
        // A result without a name adds nothing.
        parentFragmentManager.setFragmentResultListener(NEW_PLAYLIST_KEY, this) { _, result ->
            val name = result.getString("request_key_string_result") ?: return@setFragmentResultListener
            // Kind 1 marks a new playlist. The lambda runs inside the deferred Completable, so the
            // insert happens on the io thread and the id it returns becomes the target playlist.
            addSelectedToPlaylist(1) { videosViewModel.repository.insert(PlaylistEntity(0, name, System.currentTimeMillis())) }
        }
        // Both paths must be present. A missing one throws here.
        parentFragmentManager.setFragmentResultListener(RenameFileDialogFragment.RESULT_KEY, this) { _, result ->
            videosViewModel.onFileRenamed(result.getString("old_path")!!, result.getString("new_path")!!)
        }
        // The chosen order is saved first, since the view model's sort reads it from the settings.
        parentFragmentManager.setFragmentResultListener(SORT_KEY, this) { _, result ->
            SettingsWriter.writeInt(appSettings.preferences, "videoSortMode", result.getInt("argument_new_selected_item_position"))
            // Sorts the list in place, then posts the same list again so that observers of
            // videosLiveData redraw in the new order.
            VideosViewModel.sortVideos(appSettings, videosViewModel.videos)
            videosViewModel.videosLiveData.value = videosViewModel.videos
        }
        // Needed for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Sort is the only item added.
        menu.add(Menu.NONE, R.id.action_video_sort, Menu.NONE, R.string.sort)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items fall through to the default handling.
        if (item.itemId != R.id.action_video_sort)
            return super.onOptionsItemSelected(item)
        // The saved order is preselected in the sheet.
        showDialog(SingleSelectionBottomSheet().apply {
            arguments = bundleOf("argument_single_selection_bottomsheet" to SORT_KEY,
                "argument_resource_array" to R.array.video_sort_list,
                "argument_selected" to appSettings.preferences.getInt("videoSortMode", 0))
        })
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here. The fragment returns the root and the framework
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_videoes, container, false)
        binding.setViewModel(sharedViewModel)
        // Ties bound LiveData to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // The adapter gets the settings and the view model before it is set on the list.
        adapter = VideosAdapter(this).also {
            it.settings = appSettings
            it.viewModel = videosViewModel
        }
        with(binding.recyclerView) {
            // Chosen once for each view, so a changed mode applies only when the view is created
            // again.
            layoutManager = if (appSettings.isGridMode())
                GridLayoutManager(requireContext(), resources.getInteger(R.integer.folder_grid_column_count))
            else
                LinearLayoutManager(requireContext())
            adapter = this@VideosFragment.adapter
        }
        // The list comes from the arguments, so there is nothing to pull again.
        binding.swipeRefresh.isEnabled = false
        with(videosViewModel) {
            // One observer class, told apart by kinds 0, 1 and 2. They are tied to the view
            // lifecycle, so they stop when the view is destroyed.
            actionModeActive.observe(viewLifecycleOwner, VideosObserver(this@VideosFragment, 0))
            videosLiveData.observe(viewLifecycleOwner, VideosObserver(this@VideosFragment, 1))
            titleLiveData.observe(viewLifecycleOwner, VideosObserver(this@VideosFragment, 2))
            // The messages posted by PlaylistItemsAddedAction appear here as short snackbars.
            AnimationUtils.observeSnackbar(binding.root, viewLifecycleOwner, selectionEvents, Snackbar.LENGTH_SHORT)
        }
        return binding.root
    }

    override fun onItemClick(index: Int) {
        // In selection mode a tap toggles the item. Otherwise the whole list plays from the tapped
        // index.
        if (actionMode != null)
            toggleSelection(index)
        else
            MediaHelper.play(videosViewModel.videos, index)
    }

    override fun onItemLongClick(index: Int): Boolean {
        // Outside selection, a long press starts selection mode and selects the item. Inside it,
        // the press toggles the item like a tap. Returning true consumes the press.
        if (actionMode == null)
            startSelectionMode()
        toggleSelection(index)
        return true
    }

    fun startSelectionMode() {
        actionMode = requireActivity().startActionMode(actionModeCallback)
        // Observers of actionModeActive learn that selection mode is on.
        videosViewModel.actionModeActive.value = true
    }

    private fun toggleSelection(index: Int) {
        with(videosViewModel.selectedItems) {
            // A selected index is removed and an unselected one is added as true, so tapping index
            // 3 twice leaves it unselected.
            if (get(index, false)) delete(index) else put(index, true)
        }
        selectionCount = videosViewModel.selectionCount()
        actionMode?.title = getActionModeTitle()
        // invalidate runs onPrepareActionMode again, so the menu follows the new count.
        actionMode?.invalidate()
        // Every row is redrawn, since the row whose check state changed is not tracked.
        adapter.notifyDataSetChanged()
    }

    /**
     * With 2 of 10 videos selected, selectionCount 2 and a video count of 10 fill the string's two
     * arguments.
     */
    fun getActionModeTitle(): String =
        getString(R.string.videos_action_mode_title, selectionCount, videosViewModel.getVideoCount())

    /**
     * Adds the selected videos at the end of a playlist, off the main thread; the playlist id is
     * found there too, since creating the playlist is a database write. PlaylistItemsAddedAction
     * then posts the "added" message.
     */
    private fun addSelectedToPlaylist(kind: Int, playlist: () -> Long) {
        // Read now, on the main thread, before finish below ends selection mode and clears the
        // selection.
        val videos = videosViewModel.selectedVideos
        val viewModel = videosViewModel
        // defer runs nothing until subscribe, and then runs the whole body on an io thread.
        Completable.defer {
            val playlistId = playlist()
            // New items follow the playlist's last order: with lastOrder 5 and three videos, the
            // items get 6, 7 and 8.
            val lastOrder = viewModel.repository.getLastCustomOrder(playlistId)
            // A duration that is null or not a whole number is stored as 0.
            viewModel.dataSource.insertAll(videos.mapIndexed { i, video ->
                PlaylistItemEntity(0, video.videoId, video.displayName, video.address, 0,
                    video.duration?.toLongOrNull() ?: 0, System.currentTimeMillis(), playlistId, lastOrder + i + 1)
            })
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(ContextCompat.getMainExecutor(requireContext())))
            .subscribe(PlaylistItemsAddedAction(this, kind))
        // Selection mode ends at once. The insert and its message come later.
        actionMode?.finish()
    }

    inner class ActionModeCallback : ActionMode.Callback {
        /**
         * The four actions are added once. onPrepareActionMode decides which ones are visible.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.add(Menu.NONE, R.id.action_video_play_selected, Menu.NONE, R.string.videos_play_selected)
            menu.add(Menu.NONE, R.id.action_video_share, Menu.NONE, R.string.videos_share)
            menu.add(Menu.NONE, R.id.action_video_add_to_playlist, Menu.NONE, R.string.videos_add_to_playlist)
            menu.add(Menu.NONE, R.id.action_video_rename, Menu.NONE, R.string.rename)
            // Reports the start of selection mode to the shared view model. onDestroyActionMode
            // reports its end.
            sharedViewModel.setState(ActionModeState.ACTION_MODE_START)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            val count = videosViewModel.selectionCount()
            // With nothing selected every action is hidden. With two or more selected, only rename
            // is hidden.
            menu.findItem(R.id.action_video_play_selected).isVisible = count > 0
            menu.findItem(R.id.action_video_share).isVisible = count > 0
            menu.findItem(R.id.action_video_add_to_playlist).isVisible = count > 0
            // A rename is for one file at a time.
            menu.findItem(R.id.action_video_rename).isVisible = count == 1
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                // Plays only the selected videos, starting with the first.
                R.id.action_video_play_selected -> MediaHelper.play(videosViewModel.selectedVideos, 0)
                R.id.action_video_share -> MessageHelper.share(requireContext(), videosViewModel.selectedVideos)
                R.id.action_video_add_to_playlist -> showDialog(PlaylistPickerSheet().apply {
                    arguments = bundleOf("com.example.nextplayer.argument.request.key" to PICK_PLAYLIST_KEY)
                })
                // Rename is visible only when exactly one video is selected, so first is that
                // video.
                R.id.action_video_rename -> showDialog(RenameFileDialogFragment(videosViewModel.selectedVideos.first().address))
                else -> return false
            }
            // The click counts as handled. These actions leave selection mode open; only a
            // completed playlist pick closes it, in addSelectedToPlaylist.
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs however the mode ends, so every piece of selection state is reset here.
            actionMode = null
            videosViewModel.selectedItems.clear()
            videosViewModel.actionModeActive.value = false
            sharedViewModel.setState(ActionModeState.ACTION_MODE_OVER)
            selectionCount = 0
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Request keys shared with the sheets and dialogs, so each result returns to the matching
         * listener in onCreate.
         */
        const val PICK_PLAYLIST_KEY = "videos pick playlist"
        const val NEW_PLAYLIST_KEY = "videos new playlist"
        const val SORT_KEY = "videos sort mode"
    }
}
