/*
 * A coroutine body that loads a playlist's entries through the view model's DAO, converts them to
 * videos, and starts playing them from the first item. Both create and invoke build a fresh
 * instance carrying the same view model and playlist id. invoke runs that instance at once with
 * Unit and returns Unit, discarding the body's result. The body has no suspension points, so it
 * finishes in one pass on whatever thread resumes it.
 */
package app.playlist.ui;

import com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM;

import app.di.MediaHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
		c = "com.brilaza.nextplayer.ui.playlist.PlaylistPickerVM$playAllListVideosFromEntity$1",
		f = "PlaylistPickerVM.kt",
		l = {},
		m = "invokeSuspend"
)
public final class PlayAllListVideosContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	private final PlaylistPickerVM viewModel;
	private final long playlistId;

	public PlayAllListVideosContinuation(PlaylistPickerVM viewModel, long playlistId, Continuation<? super PlayAllListVideosContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = viewModel;
		this.playlistId = playlistId;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		return (Continuation) new PlayAllListVideosContinuation(viewModel, playlistId, (Continuation) continuation);
	}

	@Override
	public Object invoke(Object scope, Object completion) {
		PlayAllListVideosContinuation next = new PlayAllListVideosContinuation(viewModel, playlistId, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		next.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows a failure carried by the resumed value before any database or playback work.
		ResultKt.throwOnFailure(obj);
		// Start index 0 means playback begins at the first video that PlaylistVideos produces.
		MediaHelper.play(PlaylistVideos.toVideos(viewModel.playlistDao.getItemsByPlaylist(this.playlistId)), 0);
		return Unit.INSTANCE;
	}
}
