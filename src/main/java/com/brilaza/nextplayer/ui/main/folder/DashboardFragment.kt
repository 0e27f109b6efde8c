/*
 * Shows the dashboard of video folders alongside two horizontal video lists, and runs a
 * multi-select action mode over the folder rows. A folder tap either opens that folder's videos
 * through navigation or, while an action mode is open, toggles the row in the view model's
 * selectedPositions. Each toggle recomputes selectedFolders, the action-mode title and its menu,
 * then redraws the folder adapter. Folder data reaches its observers only after the storage read
 * permission is held; otherwise a permission request is launched first. Sort choices and
 * write-permission outcomes come back as fragment results and are handled in onFragmentResult.
 */
package com.brilaza.nextplayer.ui.main.folder

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brilaza.nextplayer.R
import com.brilaza.nextplayer.ui.main.SharedViewModel
import util.CollectionsHelper
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard.BaseDashboardFragment
import app.dashboard.ClickHandler
import app.dashboard.ConfirmResultListener
import app.dashboard.DashboardActions
import app.dashboard.DashboardObserver
import app.dashboard.FolderListAdapter
import app.dashboard.PlayedVideosAdapter
import app.dashboard.SearchExpandListener
import dashboard.SearchQueryListener
import app.dashboard.VideoListAdapter
import app.ui.binding.MainBinding
import dialog.DetailsBuilder
import app.support.showDialog
import helpers.MessageHelper
import ordering.FolderSorts
import config.AppSettings
import config.SettingsWriter
import sorting.FolderComparators
import state.ActionModeState
import app.support.flattenItems
import app.di.FileSizeFormatter
import utils.FolderCountComparator
import utils.FolderSizeComparator
import app.di.EventObserver
import app.di.MediaHelper
import com.google.android.material.snackbar.Snackbar
import video.SnackMessage
import utils.SpacingItemDecoration
import video.VideoFolder
import java.io.File
import java.text.DateFormat
import javax.inject.Inject

/**
 * The fragment is its own folder click listener, swipe-refresh listener and fragment-result
 * listener, so the adapter, the refresh layout and the fragment manager all call back into this
 * one instance.
 */
@AndroidEntryPoint
class DashboardFragment : BaseDashboardFragment(), FolderListAdapter.FolderClickListener, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    lateinit var binding: MainBinding
    /**
     * One callback instance is reused for every action mode this fragment starts.
     */
    val actionModeCallback = ActionModeCallback()
    val dashboardViewModel: DashboardVewModel by viewModels()
    /**
     * Scoped to the activity, so the action-mode states and events set here are visible to other
     * screens sharing it.
     */
    val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Both managers are built in onCreateView, and the recycler view picks one according to
     * settings.isGridMode().
     */
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Non-null exactly while an action mode is open; onFolderClick and onFolderLongClick branch on
     * this.
     */
    @JvmField
    var actionMode: ActionMode? = null
    /**
     * Null outside an action mode and recomputed after every toggle or select-all;
     * onPrepareActionMode returns false while it is null, and the play and share actions
     * dereference it with !!.
     */
    @JvmField
    var selectedFolders: List<VideoFolder>? = null
    lateinit var foldersAdapter: FolderListAdapter
    @JvmField
    var primaryListAdapter: VideoListAdapter? = null
    @JvmField
    var secondaryListAdapter: PlayedVideosAdapter? = null

    @Inject
    lateinit var settings: AppSettings

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * which the Activity Result API requires; the permission outcome goes to DashboardActions
     * built with 1.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), DashboardActions(this, 1))

    inner class ActionModeCallback : ActionMode.Callback {
        // Inflates the contextual menu, titles it and tells the shared view model that an action
        // mode has started.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            activity?.menuInflater?.inflate(R.menu.menu_fragment_folders_call, menu)
            mode?.title = getString(R.string.select)
            sharedViewModel.setState(ActionModeState.ACTION_MODE_START)
            return true
        }

        // Runs on creation and again after every invalidate() call, so menu visibility and the
        // select-all label always follow the current counts.
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            if (selectedFolders == null)
                return false
            val selectedItemCount = dashboardViewModel.selectedItemCount
            val totalItemsCount = dashboardViewModel.totalItemsCount
            menu?.findItem(R.id.action_folder_play_selected)?.isVisible = CollectionsHelper.hasAny(selectedItemCount)
            menu?.findItem(R.id.action_folder_share)?.isVisible = CollectionsHelper.hasAny(selectedItemCount)
            menu?.findItem(R.id.action_folder_details)?.isVisible = CollectionsHelper.hasAny(selectedItemCount)
            menu?.findItem(R.id.action_folder_rename)?.isVisible = false
            // The label states what a tap will do: with 2 of 5 folders selected it reads select
            // all, and with 5 of 5 it reads deselect all.
            menu?.findItem(R.id.action_folder_select_all)?.let { item ->
                if (selectedItemCount < totalItemsCount) {
                    item.title = getString(R.string.select_all)
                    item.setIcon(R.drawable.ic_action_select_all)
                } else {
                    item.title = getString(R.string.deselect_all)
                    item.setIcon(R.drawable.ic_action_unselect_all)
                }
            }
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.action_folder_select_all -> {
                    with(dashboardViewModel) {
                        // Uses the same comparison as onPrepareActionMode, so the action taken
                        // always matches the label shown; select-all marks every index of
                        // folderList.
                        if (selectedItemCount < totalItemsCount) {
                            for (i in folderList.indices)
                                selectedPositions.put(i, true)
                        } else {
                            selectedPositions.clear()
                        }
                    }
                    // The same refresh steps as toggleItemSelection: recompute the selection,
                    // retitle, invalidate so the menu is re-prepared, then redraw the rows.
                    selectedFolders = dashboardViewModel.selectedFolders()
                    actionMode?.title = getActionModeTitle()
                    actionMode?.invalidate()
                    foldersAdapter.notifyDataSetChanged()
                    return true
                }
                R.id.action_folder_play_selected -> {
                    // Plays the videos of all selected folders as one flattened list, starting at
                    // index 0.
                    MediaHelper.play(selectedFolders!!.flattenItems(), 0)
                    return true
                }
                R.id.action_folder_details -> {
                    // With several folders selected the dialog gets a generic properties title;
                    // with one, it is titled with that folder's name.
                    val name: String = if (dashboardViewModel.selectedFolders().size > 1) {
                        dashboardViewModel.application.getString(R.string.properties)
                    } else {
                        dashboardViewModel.selectedFolders().first().name
                    }
                    val details: String
                    // Several folders get a summary: for selected folders holding 4, 2 and 1
                    // videos, totalVideos is "7" and totalSize is the sum of every video's size
                    // across all three.
                    if (dashboardViewModel.selectedItemCount > 1) {
                        val totalSelected: String = dashboardViewModel.selectedItemCount.toString()
                        val totalSize: String = FileSizeFormatter.formatFileSize(
                                dashboardViewModel.selectedFolders().sumOf { folder -> folder.videos.sumOf { it.videoSize.toLong() } })
                        val totalVideos: String = dashboardViewModel.selectedFolders().map { it.getVideoCount() }.sum().toString()
                        details = MessageHelper.formatDetails(dashboardViewModel.application,
                                Pair(R.string.folder_detail_total_selected, totalSelected),
                                Pair(R.string.folder_detail_total_size, totalSize),
                                Pair(R.string.folder_detail_total_videos, totalVideos)
                        )
                    } else {
                        dashboardViewModel.selectedFolders().first().let { folder ->
                            details = MessageHelper.formatDetails(dashboardViewModel.application,
                                    Pair(R.string.folder_detail_location, folder.address),
                                    Pair(R.string.folder_detail_size, FileSizeFormatter.formatFileSize(folder.videos.map { it.videoSize.toLong() }.sum())),
                                    Pair(R.string.folder_detail_contains, folder.getVideoCount().toString()),
                                    Pair(R.string.folder_detail_date_modified, DateFormat.getDateInstance().format(File(folder.address).lastModified()))
                            )
                        }
                    }
                    showDialog(DetailsBuilder.build(name, R.drawable.ic_folder, details))
                    return true
                }
                R.id.action_folder_share -> {
                    MessageHelper.share(requireContext(), selectedFolders!!.flattenItems())
                    return true
                }
                R.id.action_folder_copy -> {
                    // Copy only posts a message, which the eventLiveData observer turns into a
                    // snackbar; cut, delete and rename consume the click without doing anything.
                    sharedViewModel.postEvent(R.string.up_coming)
                    return true
                }
                R.id.action_folder_cut -> return true
                R.id.action_folder_delete -> return true
                R.id.action_folder_rename -> return true
            }
            // Ids not listed above are reported as unhandled.
            return false
        }

        // Clears actionMode first so later taps navigate rather than toggle, then resets the
        // selection, both view-model flags and the rows.
        override fun onDestroyActionMode(mode: ActionMode?) {
            actionMode = null
            dashboardViewModel.selectedPositions.clear()
            dashboardViewModel.actionModeActive.value = false
            sharedViewModel.setState(ActionModeState.ACTION_MODE_OVER)
            selectedFolders = null
            foldersAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys are registered with this fragment as lifecycle owner, so results are delivered
        // only while it is at least started and the listeners are removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener("Dashboard-Request-Receive-Sort-Mode", this, this)
        parentFragmentManager.setFragmentResultListener("Key This is Simple Safe Permission Result", this, this)
    }

    override fun onFolderClick(position: Int) {
        if (actionMode != null)
            toggleItemSelection(position)
        else {
            // Passes the folder's videos and name to the videos screen as navigation arguments.
            dashboardViewModel.folderList[position].let { folder ->
                findNavController().navigate(
                        R.id.action_foldersFragment_to_videosFragment, bundleOf(
                        Pair("send videos to fragments.videos", folder.videos),
                        Pair("send videos to fragments.title", folder.name)
                ))
            }
        }
    }

    /**
     * Starts an action mode only if none is open, then toggles the pressed row so it becomes a
     * selection; returning true consumes the long press.
     */
    override fun onFolderLongClick(position: Int): Boolean {
        if (actionMode == null)
            startActionMode()
        toggleItemSelection(position)
        return true
    }

    fun startActionMode() {
        actionMode = requireActivity().startActionMode(actionModeCallback)
        // actionModeActive is observed in onCreateView through DashboardObserver built with 0.
        dashboardViewModel.actionModeActive.value = true
    }

    /**
     * Flips one position in selectedPositions: with {1, 3} selected, toggling 3 leaves {1} and
     * toggling 0 gives {0, 1}.
     */
    fun toggleItemSelection(position: Int) {
        with(dashboardViewModel) {
            if (selectedPositions.get(position, false))
                selectedPositions.delete(position)
            else
                selectedPositions.put(position, true)
        }
        selectedFolders = dashboardViewModel.selectedFolders()
        actionMode?.title = getActionModeTitle()
        actionMode?.invalidate()
        foldersAdapter.notifyDataSetChanged()
    }

    /**
     * Fills the title format with the selected and total counts, for example 2 and 5.
     */
    fun getActionModeTitle(): String = getString(
            R.string.folder_action_mode_title,
            dashboardViewModel.selectedItemCount,
            dashboardViewModel.totalItemsCount
    )

    /**
     * The adapter is handed the view model and settings so it can read selection state and display
     * preferences when binding rows.
     */
    fun initAdapters() {
        val adapter = FolderListAdapter(this)
        adapter.viewModel = dashboardViewModel
        adapter.settings = settings
        foldersAdapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting the lifecycle owner to the view's owner lets data-bound live values update the
        // layout only while the view exists.
        binding = DataBindingUtil.inflate<MainBinding>(inflater, R.layout.fragment_dashboard, container, false).apply { setViewModel(sharedViewModel) }
        binding.lifecycleOwner = viewLifecycleOwner

        setFragmentResultListener("com.example.nextplayer.confirm.watch.history", ConfirmResultListener(this))
        binding.titleText.setDrawableClickListener(DashboardActions(this, 0))

        // Column counts come from integer resources, so they can differ by screen configuration.
        linearLayoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.folder_linear_column))
        gridLayoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.folder_grid_column_count))
        // Has to run before the recycler view setup below, because foldersAdapter is lateinit.
        initAdapters()

        with(binding.recyclerView) {
            layoutManager = if (settings.isGridMode()) gridLayoutManager else linearLayoutManager
            adapter = foldersAdapter
        }

        with(binding.swipeRefresh) {
            setOnRefreshListener(this@DashboardFragment)
        }

        // A single decoration instance is shared by both horizontal lists; the dimension is
        // truncated to whole pixels.
        val spacingItemDecoration = SpacingItemDecoration(resources.getDimension(R.dimen.space_short).toInt())

        primaryListAdapter = VideoListAdapter(dashboardViewModel)
        with(binding.playlistRecycler) {
            setHasFixedSize(true)
            adapter = primaryListAdapter
            addItemDecoration(spacingItemDecoration)
        }

        secondaryListAdapter = PlayedVideosAdapter(dashboardViewModel)
        with(binding.trackRecycler) {
            setHasFixedSize(true)
            adapter = secondaryListAdapter
            addItemDecoration(spacingItemDecoration)
        }

        // The search item comes from the toolbar menu; the same SearchQueryListener type also
        // observes folderLiveData once data observation begins.
        binding.toolbar.menu.findItem(R.id.menu_search_folder).also { searchItem ->
            val searchView: SearchView = searchItem.actionView as SearchView
            searchView.queryHint = getString(R.string.query_folder_hint)
            searchItem.setOnActionExpandListener(SearchExpandListener())
            searchView.setOnQueryTextListener(SearchQueryListener(this))
        }
        // Called once the menu exists, so the view icon and the sort item's enabled state match
        // the settings and the current folder count.
        updateMenuState()
        binding.toolbar.setOnMenuItemClickListener(DashboardActions(this, 2))

        binding.emptyText.setOnClickListener(ClickHandler(this))

        // Data observers are attached only when the read permission is already held; otherwise the
        // permission request is launched first.
        if (hasStoragePermission()) {
            observeDashboardData()
        } else {
            requestStoragePermission()
        }
        dashboardViewModel.actionModeActive.observe(viewLifecycleOwner, DashboardObserver(this, 0))
        // Messages this screen posts to the shared view model (copy's "up coming", the write access).
        sharedViewModel.eventLiveData.observe(viewLifecycleOwner, EventObserver { message: SnackMessage ->
            Snackbar.make(binding.root, message.message, message.length).show()
        })
        return binding.root
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so all are removed when the view is destroyed;
     * folderLiveData feeds two observers, one for the list and one for search.
     */
    fun observeDashboardData() {
        with(dashboardViewModel) {
            folderLiveData.observe(viewLifecycleOwner, DashboardObserver(this@DashboardFragment, 1))
            folderLiveData.observe(viewLifecycleOwner, SearchQueryListener(this@DashboardFragment))
            playerLaunch.observe(viewLifecycleOwner, DashboardObserver(this@DashboardFragment, 2))
            playedVideoLaunch.observe(viewLifecycleOwner, DashboardObserver(this@DashboardFragment, 3))
            playedVideos.observe(viewLifecycleOwner, DashboardObserver(this@DashboardFragment, 4))
            videoList.observe(viewLifecycleOwner, DashboardObserver(this@DashboardFragment, 5))
        }
    }

    fun requestStoragePermission() {
        // Read and write access are requested together, while hasStoragePermission checks read
        // access only.
        permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    /**
     * Drops the two horizontal-list adapters with the view; foldersAdapter is lateinit and keeps
     * its value.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        secondaryListAdapter = null
        primaryListAdapter = null
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when(requestKey) {
            "Dashboard-Request-Receive-Sort-Mode" -> {
                // Sorts folderList in place, then reassigns it to folderLiveData so observers see
                // the new order. Modes 2 and 3 skip sorting when there are fewer than two folders.
                // Any other mode leaves the order unchanged but is still pushed and saved.
                val sortMode = result.getInt("argument_new_selected_item_position")
                // The search is closed first, so the sort orders every folder and not the rows found.
                binding.toolbar.collapseActionView()
                val folders = dashboardViewModel.folderList
                when(sortMode) {
                    0 -> folders.sortWith(FolderComparators.DEFAULT)
                    1 -> folders.sortWith(FolderSorts.BY_NAME)
                    2 -> if (folders.size > 1) folders.sortWith(FolderCountComparator())
                    3 -> if (folders.size > 1) folders.sortWith(FolderSizeComparator())
                }
                dashboardViewModel.folderLiveData.value = folders
                // Stores the chosen mode under "folderSortMode" in the settings preferences.
                SettingsWriter.writeInt(settings.preferences, "folderSortMode", sortMode)
            }
            "Key This is Simple Safe Permission Result" ->
                sharedViewModel.postEvent(if (result.getBoolean("This is Simple Safe Permission Boolean")) R.string.storage_writing_access_granted else R.string.storage_writing_access_denied)
        }
    }

    override fun onRefresh() {
        // The spinner is cleared at once; the refresh itself runs in the view model, or a
        // permission request is launched instead when read access is missing.
        binding.swipeRefresh.isRefreshing = false
        if (hasStoragePermission())
            dashboardViewModel.refreshAllFoldersAndVideos()
        else
            requestStoragePermission()
    }

    /**
     * Checks only READ_EXTERNAL_STORAGE.
     */
    fun hasStoragePermission() = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * The view icon reflects the grid or list setting, and sorting is enabled according to
     * CollectionsHelper.hasAny on the total folder count.
     */
    fun updateMenuState() {
        with(binding.toolbar.menu) {
            findItem(R.id.menu_folder_change_view).setIcon(if (settings.isGridMode()) R.drawable.ic_grid else R.drawable.ic_list)
            findItem(R.id.menu_sort_folder).isEnabled = CollectionsHelper.hasAny(dashboardViewModel.totalItemsCount)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
