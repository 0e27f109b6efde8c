/*
 * Writes playlist items to the playItem table through Room. The constructor builds one insert
 * adapter and one update adapter on the same database. update passes this instance to
 * UpdatePlayItemsCallable, which reads database and updateAdapter from it and runs through
 * CoroutinesRoom.execute. insertAll wraps the insert adapter in a Completable. Each write opens
 * its own transaction and marks it successful only after every row has gone through.
 */
package app.playlist.dao;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

import app.playlist.model.PlaylistItemEntity;
import io.reactivex.rxjava3.core.Completable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlayItemDaoImpl implements PlayItemDao {
  /**
   * The database that both adapters are built on; UpdatePlayItemsCallable opens and ends its
   * transaction through this field.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<PlaylistItemEntity> insertionAdapter;

  /**
   * Read by UpdatePlayItemsCallable, so it must be assigned in the constructor before update is
   * called.
   */
  public final EntityDeletionOrUpdateAdapter<PlaylistItemEntity> updateAdapter;

  public PlayItemDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PlaylistItemEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an itemId of 0 into NULL and passes any other value through
        // unchanged. OR REPLACE deletes a row that conflicts on a unique constraint and stores the
        // new one, so inserting a conflicting item overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `playItem` (`id`,`videoId`,`displayName`,`address`,`progress`,`duration`,`dateCreated`,`playlistId`,`customOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlaylistItemEntity entity) {
        statement.bindLong(1, entity.itemId);
        if (entity.getVideoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.videoId);
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.displayName);
        }
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.address);
        }
        statement.bindLong(5, entity.progress);
        statement.bindLong(6, entity.duration);
        statement.bindLong(7, entity.dateCreated);
        statement.bindLong(8, entity.playlistId);
        statement.bindLong(9, entity.customOrder);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlaylistItemEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // SET id and WHERE id both take itemId, so the key never changes: itemId 5 gives SET id =
        // 5 … WHERE id = 5. OR ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `playItem` SET `id` = ?,`videoId` = ?,`displayName` = ?,`address` = ?,`progress` = ?,`duration` = ?,`dateCreated` = ?,`playlistId` = ?,`customOrder` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlaylistItemEntity entity) {
        statement.bindLong(1, entity.itemId);
        if (entity.getVideoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.videoId);
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.displayName);
        }
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.address);
        }
        statement.bindLong(5, entity.progress);
        statement.bindLong(6, entity.duration);
        statement.bindLong(7, entity.dateCreated);
        statement.bindLong(8, entity.playlistId);
        statement.bindLong(9, entity.customOrder);
        // Position 10 feeds the WHERE clause and must hold the same itemId as position 1.
        statement.bindLong(10, entity.itemId);
      }
    };
  }

  @Override
  public Object update(final PlaylistItemEntity[] obj, final Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom that the callable needs a transaction context. The
    // returned Object follows the Continuation calling convention rather than carrying a value.
    return CoroutinesRoom.execute(database, true, new UpdatePlayItemsCallable(this, obj), continuation);
  }

  @Override
  public Completable insertAll(final List<PlaylistItemEntity> list) {
    final Callable<Unit> _callable = new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Items are inserted in list order through one shared statement. An empty list reaches
          // setTransactionSuccessful() with nothing inserted.
          insertionAdapter.insert(list);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    };
    // fromCallable defers the work until subscription, and every new subscription runs the whole
    // insert again.
    return Completable.fromCallable(_callable);
  }
}
