package app.playlist.ui;

import com.brilaza.nextplayer.ui.playlist.PlaylistVM;

import app.player.Playlist;
import ec.p_2;
import x5.a_2;

/**
 * Coroutine that plays every video of the playlist entity, starting at index 0.
 */
@zb.e_2(c = "com.brilaza.nextplayer.ui.playlist.PlaylistVM$playAllListVideosFromEntity$1", f = "PlaylistVM.kt", l = {}, m = "invokeSuspend")
public final class PlaylistPlayAllCoroutine extends zb.h_2 implements p_2 {
    public final PlaylistVM playlistVm;
    public final long entityId;
    
    @Override
    public Object h(Object p1, Object p2) {
        xb.d_2 continuation = (xb.d_2) p2;
        PlaylistPlayAllCoroutine coroutine = new PlaylistPlayAllCoroutine(playlistVm, entityId, continuation);
        vb.i_2 unit = vb.i_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object o) {
        ma.h_2.q(o);
        // The repository query runs on whichever thread calls j.
        Playlist.play(a_2.s(this.playlistVm.repository.getPlaylistVideos(this.entityId)), 0);
        return vb.i_2.a;
    }

    public PlaylistPlayAllCoroutine(PlaylistVM vm, long id, xb.d_2<? super PlaylistPlayAllCoroutine> continuation) {
        super(2, (xb.d_2) continuation);
        this.playlistVm = vm;
        this.entityId = id;
    }
    
    @Override
    public final xb.d_2<vb.i_2> a(Object value, xb.d_2<?> continuation) {
        return (xb.d_2<vb.i_2>) (xb.d_2) new PlaylistPlayAllCoroutine(playlistVm, entityId, (xb.d_2) continuation);
    }
}
