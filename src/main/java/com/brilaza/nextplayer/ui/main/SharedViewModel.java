package com.brilaza.nextplayer.ui.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.logging.Preconditions;

import app.di.Event;

import nc.t_2;

import state.ViewState;

import video.SnackMessage;

/**
 * Holds the title, view state and one-off snackbar events shared between screens.
 */
public final class SharedViewModel extends ViewModel {

  public final t_2 applicationScope;

  public final MutableLiveData<String> mTitle;

  public final MutableLiveData<ViewState> mState;

  public SharedViewModel(SavedStateHandle savedStateHandle, t_2 applicationScope) {
    super();
    Preconditions.checkParameterNotNull(savedStateHandle, "savedStateHandle");
    Preconditions.checkParameterNotNull(applicationScope, "applicationScope");
    this.applicationScope = applicationScope;
    mTitle = new MutableLiveData();
    mState = new MutableLiveData();
    eventLiveData = new MutableLiveData();
  }

  public final void setTitle(String title) {
    MutableLiveData liveData = this.mTitle;
    liveData.l(title);
  }

  public final void setState(ViewState state) {
    MutableLiveData liveData = this.mState;
    liveData.l(state);
  }

  public final MutableLiveData<Event<SnackMessage>> eventLiveData;

  /**
   * Bit 2 of mask means "use the default action text": mask 2 or 3 replaces actionText with 0, and
   * mask 0 or 1 keeps it.
   */
  public static void postEvent(SharedViewModel model, int title, int actionText, int mask) {
    if ((mask & 2) != 0) {
      actionText = 0;
    }

    // Each message is wrapped in a new Event.
    model.eventLiveData.l(new Event<>(new SnackMessage(title, actionText, 0, 4)));
  }
}
