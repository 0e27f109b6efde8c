package com.brilaza.nextplayer.ui.main.video;

import android.app.Application;
import android.util.SparseBooleanArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.logging.Preconditions;

import common.DateComparator;
import common.DurationComparator;
import app.di.Event;
import common.NameDescComparator;
import common.SizeComparator;

import comparators.DefaultComparators;

import config.AppSettings;

import app.playlist.dao.PlayItemDao;
import app.playlist.dao.PlaylistDao;

import video.Video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import ordering.NameComparators;

import kotlin.collections.CollectionsKt;

public final class VideosViewModel extends ViewModel {

  public final Application application;

  public final PlaylistDao repository;

  public final PlayItemDao dataSource;

  public final SparseBooleanArray selectedItems;

  public final MutableLiveData<Event<Integer>> selectionEvents;

  public final MutableLiveData<Boolean> loadingState;

  public final MutableLiveData<String> titleLiveData;

  public List<Video> videos;

  public final MutableLiveData<List<Video>> videosLiveData;

  public final int getVideoCount() {
    Object value = videosLiveData.getValue();
    // Throws instead of returning 0 when no list has been published yet.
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
    // The video list must already be stored under this key, because a missing entry fails the next
    // check.
    Object fvideos = savedStateHandle.a.get("send videos to fragments.videos");
    Preconditions.checkNotNull(fvideos);

    Comparator comparator;
    // An unknown sort mode matches no case and leaves the list in its incoming order.
    switch (settings.preferences.getInt("videoSortMode", 0))
    {
      case 0:
        comparator = (Comparator) DefaultComparators.DEFAULT;
        CollectionsKt.sortWith((List) fvideos, comparator);
        break;
      case 1:
        comparator = (Comparator) NameComparators.NAME;
        CollectionsKt.sortWith((List) fvideos, comparator);
        break;
      case 2:
        // Modes 2–5 skip sorting for lists of zero or one item, which have no order to change.
        // Modes 0 and 1 always call the sort.
        if (((List) fvideos).size() > 1){
          comparator = (Comparator) (new DateComparator());
          CollectionsKt.sortWith((List) fvideos, comparator);
        }
        break;
      case 3:
        if (((List) fvideos).size() > 1){
          comparator = (Comparator) (new SizeComparator());
          CollectionsKt.sortWith((List)fvideos, comparator);
        }
        break;
      case 4:
        if (((List) fvideos).size() > 1){
          comparator = (Comparator) (new DurationComparator());
          CollectionsKt.sortWith((List)fvideos, comparator);
        }
        break;
      case 5:
        if (((List) fvideos).size() > 1){
          comparator = (Comparator) (new NameDescComparator());
          CollectionsKt.sortWith((List)fvideos, comparator);
        }
        break;
    }

    videos = (List<Video>) fvideos;
    // The sorted list becomes the initial value, so observers get it as soon as they subscribe.
    videoliveData.j((Object) videos);
    videosLiveData = videoliveData;

    // Live data of the title key, created and cached on first use
    MutableLiveData titleData = savedStateHandle.c.get("send videos to fragments.title");
    // Later lookups of the same key return this cached instance, so every caller shares one live
    // data.
    if (titleData == null) {
      // It is seeded with the saved title when one exists. Otherwise it starts with no value.
      if (savedStateHandle.a.containsKey("send videos to fragments.title")) {
        titleData = new SavedStateHandle.SavingStateLiveData<>(savedStateHandle, "send videos to fragments.title",
            savedStateHandle.a.get("send videos to fragments.title"));
      } else {
        titleData = new SavedStateHandle.SavingStateLiveData<>(savedStateHandle, "send videos to fragments.title");
      }
      ((Map) savedStateHandle.c).put("send videos to fragments.title", titleData);
    }
    titleLiveData = titleData;
  }

  public final List<Video> getSelectedVideos() {
    List selectedVideo = new ArrayList();
    int i = 0;
    // Each key in selectedItems is a position in the video list, read in ascending key order. For
    // example, keys {2, 5} return the items at positions 2 and 5. Each position must be within the
    // list's size.
    if (selectionCount() > 0) {
      do {
        List videoList = videosLiveData.getValue();
        Preconditions.checkNotNull(videoList);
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
}
