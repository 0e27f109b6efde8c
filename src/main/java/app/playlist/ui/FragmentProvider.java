/*
 * A zero-argument Kotlin function that returns the fragment it was built with, so lazy view-model
 * code can reach the owning fragment.
 */
package app.playlist.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
	private final Fragment fragment;

	FragmentProvider(final Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Fragment invoke() {
		return fragment;
	}
}
