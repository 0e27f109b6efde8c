package app.playlist.ui;

final class SelectionListener extends fc.g_2 implements ec.l_2 {
	private final PlaylistPickerSheet fragment;

	SelectionListener(final PlaylistPickerSheet fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public Object b(final Object selectedPlaylist) {
		// Accepts any Number as the id. The result is published first, then r0 runs on the
		// fragment.
		final long playlistId = ((Number) selectedPlaylist).longValue();
		fragment.publishSelection(playlistId);
		fragment.r0();
		return vb.i_2.a;
	}
}
