/*
 * Handles a picked-playlist event by unboxing the id, publishing it as the sheet's result, and
 * dismissing the sheet.
 */
package app.playlist.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SelectionListener extends Lambda<Unit> implements Function1<Long, Unit> {
	private final PlaylistPickerSheet fragment;

	SelectionListener(final PlaylistPickerSheet fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public Unit invoke(final Long selectedPlaylist) {
		// The result is published first, then the sheet is dismissed.
		final long playlistId = ((Number) selectedPlaylist).longValue();
		// If no request key was set, this throws, and dismiss is never reached.
		fragment.publishSelection(playlistId);
		fragment.dismiss();
		return Unit.INSTANCE;
	}
}
