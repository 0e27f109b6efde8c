package com.brilaza.nextplayer.ui.main.folder

import android.app.Application
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.VideoComparator
import app.playlist.dao.PlayVideoDao
import app.playlist.model.PlayVideoEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import media.FolderContent
import app.repository.FileRepository
import video.Video
import video.VideoFolder

/**
 * Loads folders and videos once at creation; refreshAllFoldersAndVideos repeats the same load and
 * publish steps.
 */
@HiltViewModel
class DashboardVewModel @Inject constructor(
    val application: Application,
    savedStateHandle: SavedStateHandle,
    val dao: PlayVideoDao,
    private val repository: FileRepository
) : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    @JvmField
    val videos = MutableLiveData<List<Video>>()

    @JvmField
    val itemClicks = MutableLiveData<ItemClick?>()

    @JvmField
    val launchEvent = MutableLiveData<LaunchPlayedVideo?>()

    val foldersLiveData = MutableLiveData<MutableList<VideoFolder>>()

    /** True while the folder list is in selection (action) mode, so a re-created view resumes it. */
    val actionModeActive = MutableLiveData<Boolean>()

    @JvmField
    var playedVideos: LiveData<List<PlayVideoEntity>> = dao.all

    /**
     * Keys are indices into folders. Only keys are read, so every stored key counts as
     * selected.
     */
    @JvmField
    val selectedPositions = SparseBooleanArray()
    @JvmField
    var folders: MutableList<VideoFolder> = mutableListOf()

    init {
        viewModelScope.launch {
            try {
                // A null result leaves every LiveData unchanged. A SecurityException is only
                // printed, so observers keep their previous values.
                repository.loadFoldersAndVideos()?.let { data: FolderContent ->
                    val videos = data.getVideos()
                    // sortWith sorts the returned list in place. Lists of zero or one item are
                    // left unsorted.
                    if (videos.size > 1) videos.sortWith(VideoComparator())
                    // setValue is safe here because viewModelScope runs on the main dispatcher.
                    this@DashboardVewModel.videos.setValue(videos)
                    val folders = data.getFolders()
                    // folders mirrors foldersLiveData for synchronous index lookups.
                    this@DashboardVewModel.folders = folders
                    foldersLiveData.setValue(folders)
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    data class ItemClick(@JvmField val videos: List<Video?>, @JvmField val position: Int)
    data class LaunchPlayedVideo(@JvmField val videos: List<PlayVideoEntity>, @JvmField val index: Int)

    fun selectedFolders(): List<VideoFolder> {
        val selectedFolders: MutableList<VideoFolder> = ArrayList(selectedPositions.size())
        for (i in 0 until selectedPositions.size()) {
            val selected = selectedPositions.keyAt(i)
            // Each key must be below folders.size, or this throws.
            selectedFolders.add(folders[selected])
        }
        return selectedFolders
    }

    val totalItemsCount: Int get() = folders.size

    val selectedItemCount: Int get() = selectedPositions.size()


    fun refreshAllFoldersAndVideos() {
        viewModelScope.launch {
            try {
                repository.loadFoldersAndVideos()?.let { data: FolderContent ->
                    val videos = data.getVideos()
                    if (videos.size > 1) videos.sortWith(VideoComparator())
                    this@DashboardVewModel.videos.value = videos
                    data.getFolders().let { folders ->
                        this@DashboardVewModel.folders = folders
                        foldersLiveData.value = folders
                    }
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }
}
