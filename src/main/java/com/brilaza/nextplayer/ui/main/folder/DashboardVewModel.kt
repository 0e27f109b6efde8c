/*
 * Holds the state of the folder browser screen. At creation, and again on each
 * refreshAllFoldersAndVideos call, it loads folders and videos from the repository in
 * viewModelScope. It sorts the videos with VideoComparator and publishes them through videoList
 * and folderLiveData. folderList keeps the last published folders, so the indices stored in
 * selectedPositions can be turned back into folders. Requests to launch the player, and the played
 * entries that come from the DAO, are exposed as LiveData for the view to observe.
 */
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

@HiltViewModel
class DashboardVewModel @Inject constructor(
    val application: Application,
    savedStateHandle: SavedStateHandle,
    val dao: PlayVideoDao,
    private val repository: FileRepository
) : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    @JvmField
    val videoList = MutableLiveData<List<Video>>()

    @JvmField
    val playerLaunch = MutableLiveData<LaunchPlayer>()

    @JvmField
    val playedVideoLaunch = MutableLiveData<LaunchPlayedVideo>()

    val folderLiveData = MutableLiveData<List<VideoFolder>>()

    /** True while the folder list is in selection (action) mode, so a re-created view resumes it. */
    val actionModeActive = MutableLiveData<Boolean>()

    @JvmField
    var playedVideos: LiveData<List<PlayVideoEntity>> = dao.all

    @JvmField
    val selectedPositions = SparseBooleanArray()
    @JvmField
    var folderList: MutableList<VideoFolder> = mutableListOf()

    init {
        viewModelScope.launch {
            try {
                // A null result leaves every LiveData and folderList as they were.
                repository.loadFoldersAndVideos()?.let { data: FolderContent ->
                    val videos = data.getVideos()
                    // Sorts in place. Lists of zero or one video are skipped.
                    if (videos.size > 1) videos.sortWith(VideoComparator())
                    videoList.setValue(videos)
                    val folders = data.getFolders()
                    // Assigned before folderLiveData is set, because setValue notifies observers
                    // at once, and any observer that reads totalItemsCount or selectedFolders must
                    // see the new list.
                    folderList = folders
                    folderLiveData.setValue(folders)
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    data class LaunchPlayer(val videos: List<Video?>, val position: Int)
    data class LaunchPlayedVideo(@JvmField val videos: List<PlayVideoEntity>, @JvmField val index: Int)

    /**
     * SparseBooleanArray keeps its keys in ascending order, so folders come back in list order.
     * For example, keys 4 and 1 return folderList[1] and then folderList[4].
     */
    fun selectedFolders(): List<VideoFolder> {
        val selectedFolders: MutableList<VideoFolder> = ArrayList(selectedPositions.size())
        for (i in 0 until selectedPositions.size()) {
            val selected = selectedPositions.keyAt(i)
            selectedFolders.add(folderList[selected])
        }
        return selectedFolders
    }

    val totalItemsCount: Int get() = folderList.size

    val selectedItemCount: Int get() = selectedPositions.size()


    /**
     * Repeats the load done in init. Each call launches a separate coroutine, so overlapping calls
     * may finish in any order, and the last one to finish sets the values.
     */
    fun refreshAllFoldersAndVideos() {
        viewModelScope.launch {
            try {
                repository.loadFoldersAndVideos()?.let { data: FolderContent ->
                    val videos = data.getVideos()
                    if (videos.size > 1) videos.sortWith(VideoComparator())
                    videoList.value = videos
                    data.getFolders().let { folders ->
                        folderList = folders
                        folderLiveData.value = folders
                    }
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }
}
