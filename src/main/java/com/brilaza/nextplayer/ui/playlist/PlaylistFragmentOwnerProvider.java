/*
 * Wraps a fragment as a no-argument function that returns it, so it can serve as the owner
 * producer for the fragment's view-model store lookup.
 */
package com.brilaza.nextplayer.ui.playlist;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaylistFragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment>
{

	public PlaylistFragmentOwnerProvider(final Fragment owner)
	{
		// An arity of 0 matches Function0.
		super(0);
		this.owner = owner;
	}

	public final Fragment	owner;

	@Override
	public Fragment invoke()
	{
		return owner;
	}

}
