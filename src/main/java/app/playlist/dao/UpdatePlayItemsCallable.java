package app.playlist.dao;

import java.util.concurrent.Callable;

import app.playlist.model.PlaylistItemEntity;
import kotlin.Unit;
import androidx.room.EntityDeletionOrUpdateAdapter;

// Updates the given playlist items one after another inside one transaction.
public class UpdatePlayItemsCallable implements Callable<Unit> {

    public final PlayItemDaoImpl owner;

    public final PlaylistItemEntity[] items;

    public UpdatePlayItemsCallable(PlayItemDaoImpl owner, PlaylistItemEntity[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public Unit call() {
        owner.database.beginTransaction();
        try {
            final EntityDeletionOrUpdateAdapter<PlaylistItemEntity> adapter = owner.updateAdapter;
            // One statement is rebound and run once per item, in array order. If one update
            // throws, later items are not run and setTransactionSuccessful() is skipped. An empty array reaches setTransactionSuccessful()
            // without running any update.
            adapter.handleMultiple(items);
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();
        }
    }
}
