/*
 * Each invoke returns the view model store of the activity that hosts receiver$0, so view models
 * kept there are shared by that activity's fragments.
 */
package com.brilaza.nextplayer.ui.playlist.item;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
  public final Fragment receiver$0;

  public ActivityViewModelStoreProvider(Fragment $receiver) {
	super(0);
	this.receiver$0 = $receiver;
  }

  @Override
  public Object invoke() {
	ViewModelStore store = this.receiver$0.requireActivity().getViewModelStore();
	return store;
  }
}
