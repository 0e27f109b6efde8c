/*
 * Keeps the video list for a list screen, the current selection and a title. The constructor takes
 * the list saved under "send videos to fragments.videos", sorts it in place by the saved sort mode
 * and publishes it in videosLiveData. videos and the live data hold the same list, so
 * onFileRenamed edits entries in place and sets the list again to notify observers. The selection
 * is a SparseBooleanArray of list positions, which getSelectedVideos maps back to videos.
 */
package com.brilaza.nextplayer.ui.main.video;

import android.app.Application;
import android.util.SparseBooleanArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.logging.Preconditions;

import common.DateComparator;
import common.DurationComparator;
import common.NameDescComparator;
import common.SizeComparator;

import comparators.DefaultComparators;

import config.AppSettings;

import app.playlist.dao.PlayItemDao;
import app.playlist.dao.PlaylistDao;
import app.di.Event;

import video.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ordering.NameComparators;

public final class VideosViewModel extends ViewModel {

  public final Application application;

  public final PlaylistDao repository;

  public final PlayItemDao dataSource;

  /**
   * Keys are positions in the list held by videosLiveData.
   */
  public final SparseBooleanArray selectedItems;

  public final MutableLiveData<Event<Integer>> selectionEvents;

  public final MutableLiveData<Boolean> loadingState;

  public final MutableLiveData<String> titleLiveData;

  /** True while the list is in selection (action) mode, so a re-created view resumes it. */
  public final MutableLiveData<Boolean> actionModeActive = new MutableLiveData<>();

  public List<Video> videos;

  public final MutableLiveData<List<Video>> videosLiveData;

  /**
   * checkNotNull throws if the live data has no value yet.
   */
  public final int getVideoCount() {
    Object value = videosLiveData.getValue();
    Preconditions.checkNotNull(value);
    return ((List<Video>)value).size();
  }

  public VideosViewModel(Application application, SavedStateHandle savedStateHandle, AppSettings settings, PlaylistDao repository, PlayItemDao dataSource) {
    super();
    Preconditions.checkParameterNotNull(savedStateHandle, "savedStateHandle");
    Preconditions.checkParameterNotNull(settings, "settings");
    this.application = application;
    this.repository = repository;
    this.dataSource = dataSource;
    loadingState = new MutableLiveData();
    selectedItems = new SparseBooleanArray();
    selectionEvents = new MutableLiveData();
    videos = new ArrayList<>();
    MutableLiveData videoliveData = new MutableLiveData();
    Object fvideos = savedStateHandle.get("send videos to fragments.videos");
    // The saved list is required; a missing entry stops construction here.
    Preconditions.checkNotNull(fvideos);

    sortVideos(settings, (List) fvideos);

    videos = (List<Video>) fvideos;
    // postValue hands the value to the main thread later, so right after construction getValue can
    // still return null.
    videoliveData.postValue(videos);
    videosLiveData = videoliveData;

    // Live data of the title key, created and cached on first use
    // Later lookups of the same key return this cached instance, so every caller shares one live
    // data.
    // It is seeded with the saved title when one exists. Otherwise it starts with no value.
    titleLiveData = savedStateHandle.getLiveData("send videos to fragments.title");
  }

  /** Sorts the list in place, in the order saved under "videoSortMode". */
  public static void sortVideos(AppSettings settings, List fvideos) {
    Comparator comparator;
    // Modes 0 and 1 sort any list; modes 2 to 5 sort only lists of two or more; any other value
    // leaves the order as it is.
    switch (settings.preferences.getInt("videoSortMode", 0))
    {
      case 0:
        comparator = (Comparator) DefaultComparators.DEFAULT;
        Collections.sort(fvideos, comparator);
        break;
      case 1:
        comparator = (Comparator) NameComparators.NAME;
        Collections.sort(fvideos, comparator);
        break;
      case 2:
        if (((List) fvideos).size() > 1){
          comparator = (Comparator) (new DateComparator());
          Collections.sort(fvideos, comparator);
        }
        break;
      case 3:
        if (((List) fvideos).size() > 1){
          comparator = (Comparator) (new SizeComparator());
          Collections.sort(fvideos, comparator);
        }
        break;
      case 4:
        if (((List) fvideos).size() > 1){
          comparator = (Comparator) (new DurationComparator());
          Collections.sort(fvideos, comparator);
        }
        break;
      case 5:
        if (((List) fvideos).size() > 1){
          comparator = (Comparator) (new NameDescComparator());
          Collections.sort(fvideos, comparator);
        }
        break;
    }
  }

  public final List<Video> getSelectedVideos() {
    List selectedVideo = new ArrayList();
    int i = 0;
    // The do-while body reads index 0 before its test, so it runs only behind this check.
    if (selectionCount() > 0) {
      do {
        List videoList = videosLiveData.getValue();
        Preconditions.checkNotNull(videoList);
        // SparseBooleanArray keeps its keys in ascending order, so the result follows list order:
        // keys 4 and 1 give the videos at positions 1 and then 4.
        selectedVideo.add(videoList.get(selectedItems.keyAt(i)));
      } while (++i < selectionCount());

      return selectedVideo;
    } else {
      return selectedVideo;
    }
  }

  public final int selectionCount() {
    return selectedItems.size();
  }

  /**
   * Shows a renamed file in the list: the video at oldPath takes the new path and name.
   */
  public final void onFileRenamed(String oldPath, String newPath) {
    File file = new File(newPath);
    for (Video video : videos) {
      // Every video with a matching address is updated, not just the first.
      if (oldPath.equals(video.address)) {
        video.setAddress(newPath);
        video.setDisplayName(file.getName());
        String name = file.getName();
        // Drops only the last extension: "clip.part.mp4" gives "clip.part", and "clip" stays
        // "clip".
        video.fullName = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
      }
    }
    // Sets the same list object again; setValue still notifies observers, and it must run on the
    // main thread.
    videosLiveData.setValue(videos);
  }
}
