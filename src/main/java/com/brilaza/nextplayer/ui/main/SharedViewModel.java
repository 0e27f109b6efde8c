/*
 * Holds screen-wide state for the main screen in LiveData: a title, a view state, snack messages
 * and app events. setTitle and setState push new values. postEvent wraps a message id and length
 * in a SnackMessage inside an Event and sets it on eventLiveData. Every setter uses setValue, so
 * each must be called on the main thread.
 */
package com.brilaza.nextplayer.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.logging.Preconditions;

import kotlinx.coroutines.CoroutineScope;

import state.ViewState;

import video.SnackMessage;

public final class SharedViewModel extends ViewModel {

  /** App-wide events the main screen reacts to. */
  public enum Event { UpdateCompleted, SearchWithQuery }

  public final CoroutineScope applicationScope;

  public final MutableLiveData<String> mTitle;

  public final MutableLiveData<ViewState> mState;

  public SharedViewModel(SavedStateHandle savedStateHandle, CoroutineScope applicationScope) {
    super();
    // Both arguments are checked, but only applicationScope is kept.
    Preconditions.checkParameterNotNull(savedStateHandle, "savedStateHandle");
    Preconditions.checkParameterNotNull(applicationScope, "applicationScope");
    this.applicationScope = applicationScope;
    mTitle = new MutableLiveData();
    mState = new MutableLiveData();
    eventLiveData = new MutableLiveData();
  }

  public final void setTitle(String title) {
    mTitle.setValue(title);
  }

  public final void setState(ViewState state) {
    mState.setValue(state);
  }

  public final MutableLiveData<app.di.Event<SnackMessage>> eventLiveData;

  /**
   * Bit 2 of mask means "use the default length": mask 2 or 3 replaces length with 0, and
   * mask 0 or 1 keeps it.
   */
  public static void postEvent(SharedViewModel model, int message, int length, int mask) {
    if ((mask & 2) != 0) {
      length = 0;
    }

    model.eventLiveData.setValue(new app.di.Event<>(new SnackMessage(message, length, 0, 4)));
  }

  /**
   * Passes mask 2, so a message sent this way always has length 0.
   */
  public final void postEvent(int message) {
    postEvent(this, message, 0, 2);
  }

  public final MutableLiveData<app.di.Event<Event>> appEvents = new MutableLiveData<>();

  public final MutableLiveData<Event> updateEvent = new MutableLiveData<>();

  public final MutableLiveData<Boolean> appUpdateAvailable = new MutableLiveData<>();

  /**
   * Hands observers the mutable field typed as read-only LiveData.
   */
  public final LiveData<app.di.Event<Event>> getAppEvents() {
    return appEvents;
  }

  public final LiveData<Event> getUpdateEvent() {
    return updateEvent;
  }

  public final void updateAppUpdateAvailability(boolean available) {
    appUpdateAvailable.setValue(available);
  }
}
