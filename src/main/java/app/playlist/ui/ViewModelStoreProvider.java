package app.playlist.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
	private final Function0<?> provider;

	ViewModelStoreProvider(final Function0<?> provider) {
		super(0);
		this.provider = provider;
	}

	@Override
	public ViewModelStore invoke() {
		// Asks the supplier on each call; the supplied object must be a ViewModelStoreOwner, or the
		// cast fails.
		final ViewModelStore viewModelStore = ((ViewModelStoreOwner) provider.invoke()).getViewModelStore();
		return viewModelStore;
	}
}
