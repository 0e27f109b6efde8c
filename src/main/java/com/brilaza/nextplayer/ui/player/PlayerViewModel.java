package com.brilaza.nextplayer.ui.player;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import actions.RepeatModeAction;

import app.logging.Preconditions;

import app.di.Event;

import config.AppSettings;
import config.SettingsWriter;

import app.playlist.dao.PlayItemDao;
import app.playlist.dao.PlayVideoDao;
import app.playlist.dao.PlaylistDao;

import ec.a_2;

import fc.g_2;

import jobs.Coroutines;

import nc.z_2;

import scope.ScopeProvider;

import vb.i_2;

/**
 * Keeps the repeat and shuffle settings for the player and stores changes in AppSettings.
 */
public final class PlayerViewModel extends ViewModel {

  public final PlayVideoDao player;

  public final PlaylistDao repository;

  public final PlayItemDao dataSource;

  public final AppSettings settings;

  public final MutableLiveData<Integer> repeatMode;

  public final MutableLiveData<Boolean> shuffleMode;

  public final MutableLiveData<Event<Integer>> events;

  public PlayerViewModel(SavedStateHandle savedStateHandle, PlayVideoDao player, PlaylistDao repository, PlayItemDao dataSource,
      AppSettings settings) {
    super();
    Preconditions.checkParameterNotNull(savedStateHandle, "savedStateHandle");
    Preconditions.checkParameterNotNull(settings, "settings");
    this.player = player;
    this.repository = repository;
    this.dataSource = dataSource;
    this.settings = settings;
    this.repeatMode = new MutableLiveData();
    this.shuffleMode = new MutableLiveData();
    MutableLiveData mBackPlay = new MutableLiveData();
    this.events = new MutableLiveData();
    // Missing preference values start as repeat mode 0 with shuffle and background play off.
    this.repeatMode
        .j(Integer.valueOf(this.settings.preferences.getInt("repeatMode", 0)));
    mBackPlay.j(Boolean.valueOf(this.settings.preferences.getBoolean("IsBackPlay", false)));
    this.shuffleMode.j(Boolean.valueOf(this.settings.preferences.getBoolean("shuffleMode", false)));
  }

  /**
   * The live data changes at once. The preference write happens later, in the launched task, so
   * observers can see the new mode before it is stored.
   */
  public final void setRepeatMode(final int mode) {
    repeatMode.j(mode);
    final class SaveRepeatMode extends g_2 implements a_2 {
      SaveRepeatMode() {
        super(0);
      }

      @Override
      public Object e() {
        // The write uses the mode captured when setRepeatMode was called, even if a later call has
        // already changed the live data.
        SettingsWriter.putInt(settings.preferences, "repeatMode", mode);
        return i_2.a;
      }
    }
    SaveRepeatMode action = new SaveRepeatMode();

    Coroutines.launch(ScopeProvider.forViewModel(PlayerViewModel.this),
        z_2.a, 0,
        new RepeatModeAction(action, null), 2, null);

  }
}
