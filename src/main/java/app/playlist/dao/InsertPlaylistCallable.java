package app.playlist.dao;

import java.util.concurrent.Callable;

import app.playlist.model.PlaylistEntity;
import kotlin.Unit;
import p1.g_2;
import s1.f_2;

// Updates a single playlist inside one transaction.
public class InsertPlaylistCallable implements Callable<Unit> {

    public final PlaylistDaoImpl owner;
    public final PlaylistEntity playlist;

    public InsertPlaylistCallable(PlaylistDaoImpl owner, PlaylistEntity playlist) {
        this.owner = owner;
        this.playlist = playlist;
    }

    @Override
    public Unit call() {
        owner.__db.a();
        owner.__db.g();
        try {
            // This is the update adapter, so only an existing row with the same id changes; an id
            // with no row changes nothing. If n() throws, k() is skipped but d(stmt) and h() still
            // run.
            final g_2<PlaylistEntity> adapter = owner.__updateAdapterOfPlaylistEntity;
            final f_2 stmt = adapter.a();
            try {
                adapter.e(stmt, playlist);
                stmt.n();
            } finally {
                adapter.d(stmt);
            }
            owner.__db.k();
            return Unit.INSTANCE;
        } finally {
            owner.__db.h();
        }
    }
}
