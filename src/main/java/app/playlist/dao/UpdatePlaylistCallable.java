package app.playlist.dao;

import java.util.concurrent.Callable;

import app.playlist.model.PlaylistEntity;
import kotlin.Unit;
import androidx.room.EntityDeletionOrUpdateAdapter;

// Updates a single playlist inside one transaction.
public class UpdatePlaylistCallable implements Callable<Unit> {

    public final PlaylistDaoImpl owner;
    public final PlaylistEntity playlist;

    public UpdatePlaylistCallable(PlaylistDaoImpl owner, PlaylistEntity playlist) {
        this.owner = owner;
        this.playlist = playlist;
    }

    @Override
    public Unit call() {
        owner.__db.beginTransaction();
        try {
            // This is the update adapter, so only an existing row with the same id changes; an id
            // with no row changes nothing. If the update throws, setTransactionSuccessful() is skipped but the adapter's release() and endTransaction() still
            // run.
            final EntityDeletionOrUpdateAdapter<PlaylistEntity> adapter = owner.__updateAdapterOfPlaylistEntity;
            adapter.handle(playlist);
            owner.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.__db.endTransaction();
        }
    }
}
