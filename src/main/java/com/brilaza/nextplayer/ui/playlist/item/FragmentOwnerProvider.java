package com.brilaza.nextplayer.ui.playlist.item;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the fragment itself as the view model store owner. */
public final class FragmentOwnerProvider extends Lambda implements Function0 {
  public final Fragment receiver$0;

  public FragmentOwnerProvider(Fragment $receiver) {
	super(0);
	this.receiver$0 = $receiver;
  }

  @Override
  public Object invoke() {
	// Returns the fragment, not its activity, so the store resolved from it lasts only as long as
	// the fragment.
	return this.receiver$0;
  }
}
