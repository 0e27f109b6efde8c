package app.playlist.ui;

import androidx.fragment.app.n_2;

/**
 * Supplies the same fragment on every call, for ViewModelStoreProvider to use.
 */
final class FragmentProvider extends fc.g_2 implements ec.a_2 {
	private final n_2 fragment;

	FragmentProvider(final n_2 fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object e() {
		return fragment;
	}
}
