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
import media.VideoRepository
import video.Video
import video.VideoFolder

/**
 * Loads folders and videos once at creation; refreshAllFoldersAndVideos repeats the same load and
 * publish steps.
 */
@HiltViewModel
internal class DashboardVewModel @Inject constructor(
    val application: Application,
    savedStateHandle: SavedStateHandle,
    private val dao: PlayVideoDao,
    private val repository: VideoRepository
) : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()

    val videoList = MutableLiveData<List<Video>>()

    val playerLaunch = MutableLiveData<LaunchPlayer>()

    val playedVideoLaunch = MutableLiveData<LaunchPlayedVideo>()

    val folderLiveData = MutableLiveData<List<VideoFolder>>()

    var playedVideos: LiveData<List<PlayVideoEntity>> = dao.all

    /**
     * Keys are indices into folderList. Only keys are read, so every stored key counts as
     * selected.
     */
    val selectedFolderIndices = SparseBooleanArray()
    var folderList: List<VideoFolder> = mutableListOf()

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
                    videoList.setValue(videos)
                    val folders = data.getFolders()
                    folderLiveData.setValue(folders)
                    // folderList mirrors folderLiveData for synchronous index lookups.
                    folderList = folders
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    data class LaunchPlayer(val videos: List<Video?>, val position: Int)
    data class LaunchPlayedVideo(val videoEntities: List<PlayVideoEntity>, val position: Int)

    fun selectedFolders(): List<VideoFolder> {
        val selectedFolders: MutableList<VideoFolder> = ArrayList(selectedFolderIndices.size())
        for (i in 0 until selectedFolderIndices.size()) {
            val selected = selectedFolderIndices.keyAt(i)
            // Each key must be below folderList.size, or this throws.
            selectedFolders.add(folderList[selected])
        }
        return selectedFolders
    }

    fun folderCount(): Int  = folderList.size

    fun selectedCount(): Int = selectedFolderIndices.size()


    fun refreshAllFoldersAndVideos() {
        viewModelScope.launch {
            try {
                repository.loadFoldersAndVideos()?.let { data: FolderContent ->
                    val videos = data.getVideos()
                    if (videos.size > 1) videos.sortWith(VideoComparator())
                    videoList.value = videos
                    data.getFolders().let { folders ->
                        folderLiveData.value = folders
                        folderList = folders
                    }
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }
}
