/*
 * A Kotlin suspend lambda that loads one playlist's items and starts playback from the first.
 * invoke and create each build a fresh instance bound to the same playlistVm and entityId; invoke
 * then runs its body at once. invokeSuspend rethrows a failed incoming result, converts the DAO
 * rows to videos and hands them to MediaHelper.
 */
package app.playlist.ui;

import com.brilaza.nextplayer.ui.playlist.PlaylistVM;

import app.di.MediaHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.brilaza.nextplayer.ui.playlist.PlaylistVM$playAllListVideosFromEntity$1", f = "PlaylistVM.kt", l = {}, m = "invokeSuspend")
public final class PlaylistPlayAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistVM playlistVm;
    public final long entityId;
    
    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // The scope argument is not used; the new instance takes the passed continuation.
        PlaylistPlayAllCoroutine coroutine = new PlaylistPlayAllCoroutine(playlistVm, entityId, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows if the resumed value is a failure result.
        ResultKt.throwOnFailure(o);
        // The repository query runs on whichever thread calls invokeSuspend.
        MediaHelper.play(PlaylistVideos.toVideos(this.playlistVm.playlistDao.getItemsByPlaylist(this.entityId)), 0);
        return Unit.INSTANCE;
    }

    public PlaylistPlayAllCoroutine(PlaylistVM vm, long id, Continuation<? super PlaylistPlayAllCoroutine> continuation) {
        // Arity 2 matches the two-argument Function2 this lambda implements.
        super(2, (Continuation) continuation);
        this.playlistVm = vm;
        this.entityId = id;
    }
    
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlaylistPlayAllCoroutine(playlistVm, entityId, (Continuation) continuation);
    }
}
