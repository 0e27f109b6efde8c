/*
 * Each invoke returns the default view model factory of the activity that hosts receiver$0.
 * requireActivity throws if the fragment is not attached at that moment.
 */
package com.brilaza.nextplayer.ui.playlist.item;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
  public final Fragment receiver$0;

  public ActivityViewModelFactoryProvider(Fragment $receiver) {
	super(0);
	this.receiver$0 = $receiver;
  }

  @Override
  public Object invoke() {
	ViewModelProvider.Factory factory = this.receiver$0.requireActivity().getDefaultViewModelProviderFactory();
	return factory;
  }
}
