/*
 * Turns an owner-producing function into a function that returns that owner's ViewModelStore.
 * createViewModelLazy calls it when the view model is first accessed.
 */
package com.brilaza.nextplayer.ui.playlist;

import static kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaylistFragmentStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore>
{

	public PlaylistFragmentStoreProvider(final Function0 owner)
	{
		super(0);
		this.owner = owner;
	}

	public final Function0	owner;

	@Override
	public ViewModelStore invoke()
	{
		// The produced object must implement ViewModelStoreOwner; a Fragment does, and any other
		// object fails this cast with a ClassCastException.
		final ViewModelStore invoke = ((ViewModelStoreOwner) owner.invoke()).getViewModelStore();
		checkNotNullExpressionValue(invoke, "ownerProducer().viewModelStore");
		return invoke;
	}

}
