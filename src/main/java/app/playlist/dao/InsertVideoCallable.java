package app.playlist.dao;

import java.util.concurrent.Callable;

import app.playlist.model.PlayVideoEntity;
import kotlin.Unit;
import androidx.room.EntityInsertionAdapter;

// Inserts a single played video inside one transaction.
public class InsertVideoCallable implements Callable<Unit> {

    public final PlayVideoDaoImpl owner;
    public final PlayVideoEntity video;

    public InsertVideoCallable(PlayVideoDaoImpl owner, PlayVideoEntity video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public Unit call() {
        // setTransactionSuccessful() runs only after the insert returns. If it throws, the adapter
        // hands its statement back first, then endTransaction() runs.
        owner.__db.beginTransaction();
        try {
            final EntityInsertionAdapter<PlayVideoEntity> adapter = owner.__insertionAdapterOfPlayVideoEntity;
            adapter.insert(video);
            owner.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.__db.endTransaction();
        }
    }
}
