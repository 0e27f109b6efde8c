package app.playlist.ui;

import com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM;

import app.di.MediaHelper;
import kotlin.ResultKt;

@zb.e_2(
		c = "com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM$playAllListVideosFromEntity$1",
		f = "PlaylistPickerVM.kt",
		l = {},
		m = "invokeSuspend"
)
public final class PlayAllListVideosContinuation extends zb.h_2 implements ec.p_2 {
	private final PlaylistPickerVM viewModel;
	private final long playlistId;

	public PlayAllListVideosContinuation(PlaylistPickerVM viewModel, long playlistId, xb.d_2<? super PlayAllListVideosContinuation> continuation) {
		super(2, (xb.d_2) continuation);
		this.viewModel = viewModel;
		this.playlistId = playlistId;
	}

	@Override
	public final xb.d_2<vb.i_2> a(Object value, xb.d_2<?> continuation) {
		// Each copy carries the same view-model and playlist id.
		return (xb.d_2) new PlayAllListVideosContinuation(viewModel, playlistId, (xb.d_2) continuation);
	}

	@Override
	public Object h(Object m, Object m1) {
		// Each call builds a fresh continuation, runs it at once and returns the unit value.
		PlayAllListVideosContinuation next = new PlayAllListVideosContinuation(viewModel, playlistId, (xb.d_2) m1);
		vb.i_2 unit = vb.i_2.a;
		next.j(unit);
		return unit;
	}

	@Override
	public final Object j(Object obj) {
		// The result check runs before any repository access.
		ResultKt.throwOnFailure(obj);
		// Loads this playlist's videos from the repository and passes them to MediaHelper.play.
		MediaHelper.play(x5.a_2.s(viewModel.repository.getPlaylistVideos(this.playlistId)), 0);
		return vb.i_2.a;
	}
}
