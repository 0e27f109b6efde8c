/*
 * Resolves a view model store lazily. Each invoke calls receiver$0 and takes the store of the
 * owner it returns, which must be a ViewModelStoreOwner or the cast fails.
 */
package com.brilaza.nextplayer.ui.playlist.item;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProvider extends Lambda implements Function0 {
  public final Function0 receiver$0;

  public OwnerViewModelStoreProvider(Function0 $receiver) {
	super(0);
	this.receiver$0 = $receiver;
  }

  @Override
  public Object invoke() {
	ViewModelStore store = ((ViewModelStoreOwner) this.receiver$0.invoke()).getViewModelStore();
	return store;
  }
}
