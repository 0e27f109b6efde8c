package app.playlist.ui;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

final class ViewModelStoreProvider extends fc.g_2 implements ec.a_2 {
	private final ec.a_2 provider;

	ViewModelStoreProvider(final ec.a_2 provider) {
		super(0);
		this.provider = provider;
	}

	@Override
	public Object e() {
		// Asks the supplier on each call; the supplied object must be an f0_2, or the cast fails.
		final e0_2 viewModelStore = ((f0_2) provider.e()).o();
		return viewModelStore;
	}
}
