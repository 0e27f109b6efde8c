/*
 * Holds the player's repeat, shuffle and background-play settings as LiveData, seeded from the
 * stored preferences when the view model is built. setRepeatMode and setShuffleMode update the
 * live data at once for observers, then write the new value to preferences in a coroutine on the
 * default dispatcher in the view model scope. The constructor reads the same keys the setters
 * write, so a choice carries over to the next view model.
 */
package com.brilaza.nextplayer.ui.player;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.exoplayer2.Player;

import actions.RunBlockAction;

import app.logging.Preconditions;

import app.di.Event;

import config.AppSettings;
import config.SettingsWriter;
import prefs.PreferenceWriter;

import app.playlist.dao.PlayItemDao;
import app.playlist.dao.PlayVideoDao;
import app.playlist.dao.PlaylistDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PlayerViewModel extends ViewModel {

  public final PlayVideoDao playVideoDao;

  public final PlaylistDao playlistDao;

  public final PlayItemDao playItemDao;

  public final AppSettings settings;

  public final MutableLiveData<Integer> repeatMode;

  public final MutableLiveData<Boolean> shuffleMode;

  public final MutableLiveData<Boolean> backPlay;

  public final MutableLiveData<Event<Integer>> events;

  public PlayerViewModel(SavedStateHandle savedStateHandle, PlayVideoDao playVideoDao, PlaylistDao playlistDao, PlayItemDao playItemDao,
      AppSettings settings) {
    super();
    Preconditions.checkParameterNotNull(savedStateHandle, "savedStateHandle");
    Preconditions.checkParameterNotNull(settings, "settings");
    this.playVideoDao = playVideoDao;
    this.playlistDao = playlistDao;
    this.playItemDao = playItemDao;
    this.settings = settings;
    this.repeatMode = new MutableLiveData();
    this.shuffleMode = new MutableLiveData();
    this.backPlay = new MutableLiveData();
    this.events = new MutableLiveData();
    // When nothing is stored, repeat is off and shuffle and background play are false.
    this.repeatMode
        .setValue(Integer.valueOf(this.settings.preferences.getInt("repeatMode", Player.REPEAT_MODE_OFF)));
    this.backPlay.setValue(Boolean.valueOf(this.settings.preferences.getBoolean("IsBackPlay", false)));
    this.shuffleMode.setValue(Boolean.valueOf(this.settings.preferences.getBoolean("shuffleMode", false)));
  }

  public final void setRepeatMode(final int mode) {
    // setValue needs the main thread; only the preference write moves off it.
    repeatMode.setValue(mode);
    final class SaveRepeatMode extends Lambda<Unit> implements Function0<Unit> {
      SaveRepeatMode() {
        super(0);
      }

      @Override
      public Unit invoke() {
        SettingsWriter.writeInt(settings.preferences, "repeatMode", mode);
        return Unit.INSTANCE;
      }
    }
    SaveRepeatMode action = new SaveRepeatMode();

    // Launched in the view model scope, so a write that hasn't run yet is cancelled when the view
    // model is cleared.
    BuildersKt.launch(ViewModelKt.getViewModelScope(PlayerViewModel.this),
        Dispatchers.getDefault(), CoroutineStart.DEFAULT,
        new RunBlockAction(action, null));

  }

  /** Like setRepeatMode: the live data changes at once and the preference is written in a task. */
  public final void setShuffleMode(final boolean enabled) {
    shuffleMode.setValue(enabled);
    BuildersKt.launch(ViewModelKt.getViewModelScope(PlayerViewModel.this),
        Dispatchers.getDefault(), CoroutineStart.DEFAULT,
        new RunBlockAction(() -> {
          // Uses the key the constructor reads, so the choice is restored the next time the view
          // model is built.
          PreferenceWriter.writeBoolean(settings.preferences, "shuffleMode", enabled);
          return Unit.INSTANCE;
        }, null));
  }
}
