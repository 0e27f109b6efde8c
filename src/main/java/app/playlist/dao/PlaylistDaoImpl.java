/*
 * Maps playlists and their items onto the playlist and playItem tables and the PlaylistView view
 * through Room. Every write that takes a Continuation goes through CoroutinesRoom.execute, opens
 * its own transaction, marks it successful only after its statement returns, and always ends it.
 * LiveData reads bind their query once and rerun it whenever the watched table is invalidated; the
 * blocking reads release their query as soon as the cursor closes. UpdatePlaylistCallable reads
 * __db and __updateAdapterOfPlaylistEntity from this instance, so the constructor must set both
 * before update runs.
 */
package app.playlist.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.playlist.model.PlaylistEntity;
import app.playlist.model.PlaylistItemEntity;
import app.playlist.model.PlaylistView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * LiveData reads are built through __db.getInvalidationTracker().createLiveData; insert, getItemsByPlaylist and getLastCustomOrder run
 * on the calling thread instead.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
  /**
   * The database that every adapter, shared statement and query here runs against.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  /**
   * Read by UpdatePlaylistCallable rather than used in this class.
   */
  public final EntityDeletionOrUpdateAdapter<PlaylistEntity> __updateAdapterOfPlaylistEntity;

  /**
   * Reused across deleteById calls; each acquire() is matched by a release() in a finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reused across deleteItem calls, with the same acquire and release pairing as the statement
   * above.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  public PlaylistDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike playItem's OR REPLACE, OR ABORT makes an insert that conflicts on a constraint
        // throw instead of overwriting the existing row.
        return "INSERT OR ABORT INTO `playlist` (`id`,`name`,`dateCreated`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlaylistEntity entity) {
        // The id is bound even when it is 0; nullif in createQuery() turns that into NULL.
        statement.bindLong(1, entity.playlistId);
        if (entity.getPlaylistName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        statement.bindLong(3, entity.dateCreated);
      }
    };
    this.__updateAdapterOfPlaylistEntity = new EntityDeletionOrUpdateAdapter<PlaylistEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET id and WHERE id both take playlistId, so the key never changes: playlistId 3 gives
        // SET id = 3 … WHERE id = 3. A playlist with no matching row is left unchanged.
        return "UPDATE OR ABORT `playlist` SET `id` = ?,`name` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlaylistEntity entity) {
        statement.bindLong(1, entity.playlistId);
        if (entity.getPlaylistName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        statement.bindLong(3, entity.dateCreated);
        // Position 4 feeds the WHERE clause and repeats the id bound at position 1.
        statement.bindLong(4, entity.playlistId);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM playlist WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM playItem WHERE playlistId = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PlaylistEntity playlist) {
    // Runs synchronously, unlike update and the deletes. If the insert throws,
    // setTransactionSuccessful() is skipped and endTransaction() still runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid that SQLite reports for the inserted row; a conflict
      // throws before setTransactionSuccessful().
      final long _result = __insertionAdapterOfPlaylistEntity.insertAndReturnId(playlist);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PlaylistView>> getAll() {
    // The view's columns are read by name below, so the view must expose playlistId, playlistName,
    // thumbnailFile, totalItemsCount and totalDurationCount.
    final String _sql = "SELECT * FROM PlaylistView";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The watched name is the view itself, and the false flag means the query runs without a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PlaylistView"}, false, new Callable<List<PlaylistView>>() {
      @Override
      public List<PlaylistView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistName");
          final int _cursorIndexOfThumbnailFile = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailFile");
          final int _cursorIndexOfTotalItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalItemsCount");
          final int _cursorIndexOfTotalDurationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDurationCount");
          // An empty view yields an empty list, never null.
          final List<PlaylistView> _result = new ArrayList<PlaylistView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlaylistView _item;
            final long _tmpPlaylistId;
            // The id and both totals are read as longs with no null check; only the name and
            // thumbnail columns can come back as null.
            _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
            final String _tmpPlaylistName;
            if (_cursor.isNull(_cursorIndexOfPlaylistName)) {
              _tmpPlaylistName = null;
            } else {
              _tmpPlaylistName = _cursor.getString(_cursorIndexOfPlaylistName);
            }
            final String _tmpThumbnailFile;
            if (_cursor.isNull(_cursorIndexOfThumbnailFile)) {
              _tmpThumbnailFile = null;
            } else {
              _tmpThumbnailFile = _cursor.getString(_cursorIndexOfThumbnailFile);
            }
            final long _tmpTotalItemsCount;
            _tmpTotalItemsCount = _cursor.getLong(_cursorIndexOfTotalItemsCount);
            final long _tmpTotalDurationCount;
            _tmpTotalDurationCount = _cursor.getLong(_cursorIndexOfTotalDurationCount);
            // The five values go to the constructor in the same order as the column lookups above.
            _item = new PlaylistView(_tmpPlaylistId,_tmpPlaylistName,_tmpThumbnailFile,_tmpTotalItemsCount,_tmpTotalDurationCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PlaylistEntity> getById(final long id) {
    // Together with moveToFirst() below, LIMIT 1 means at most one row is read.
    final String _sql = "SELECT * FROM playlist WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so this LiveData keeps querying the same playlist for as long as
    // it lives.
    _statement.bindLong(_argIndex, id);
    // Any write to the playlist table reruns the query, even one that touches another id.
    return __db.getInvalidationTracker().createLiveData(new String[] {"playlist"}, false, new Callable<PlaylistEntity>() {
      @Override
      public PlaylistEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final PlaylistEntity _result;
          // No matching row yields null, so observers receive null for a playlist that is missing
          // or has been deleted.
          if (_cursor.moveToFirst()) {
            final long _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
            final String _tmpPlaylistName;
            if (_cursor.isNull(_cursorIndexOfPlaylistName)) {
              _tmpPlaylistName = null;
            } else {
              _tmpPlaylistName = _cursor.getString(_cursorIndexOfPlaylistName);
            }
            final long _tmpDateCreated;
            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            _result = new PlaylistEntity(_tmpPlaylistId,_tmpPlaylistName,_tmpDateCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object update(final PlaylistEntity playlist,
      final Continuation<? super Unit> continuation) {
    // The callable is built with this instance and reads its __db and
    // __updateAdapterOfPlaylistEntity fields when it runs.
    return CoroutinesRoom.execute(__db, true, new UpdatePlaylistCallable(this, playlist), continuation);
  }

  @Override
  public LiveData<List<PlaylistItemEntity>> observeItems(final long id) {
    // Ascending customOrder: items with orders 1, 3 and 2 come back as 1, 2, 3.
    final String _sql = "SELECT * FROM playItem WHERE playItem.playlistId = ? ORDER BY customOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only playItem is watched, so a change to the playlist table alone does not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"playItem"}, false, new Callable<List<PlaylistItemEntity>>() {
      @Override
      public List<PlaylistItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
          // A playlist with no items yields an empty list; the id is not checked against the
          // playlist table.
          final List<PlaylistItemEntity> _result = new ArrayList<PlaylistItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlaylistItemEntity _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpDateCreated;
            _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            final long _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
            final int _tmpCustomOrder;
            // customOrder is read as an int, the same width getLastCustomOrder returns.
            _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
            _item = new PlaylistItemEntity(_tmpItemId,_tmpVideoId,_tmpDisplayName,_tmpAddress,_tmpProgress,_tmpDuration,_tmpDateCreated,_tmpPlaylistId,_tmpCustomOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PlaylistItemEntity> getItemsByPlaylist(final long id) {
    // The same query as observeItems, run once on the calling thread and returned as a plain list.
    final String _sql = "SELECT * FROM playItem WHERE playItem.playlistId = ? ORDER BY customOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if the calling thread is inside a suspending Room transaction; the check runs before
    // the query starts.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      // An unknown or empty playlist yields an empty list, never null.
      final List<PlaylistItemEntity> _result = new ArrayList<PlaylistItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlaylistItemEntity _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final long _tmpProgress;
        _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        _item = new PlaylistItemEntity(_tmpItemId,_tmpVideoId,_tmpDisplayName,_tmpAddress,_tmpProgress,_tmpDuration,_tmpDateCreated,_tmpPlaylistId,_tmpCustomOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, release() runs right after the cursor closes, because this
      // statement is local and nothing else uses it.
      _statement.release();
    }
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom that the callable needs a transaction context; the
    // callable itself begins and ends the transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This statement itself touches only the playlist table. The id is bound before the __db
        // calls; if the delete throws, setTransactionSuccessful() is skipped while endTransaction()
        // and release(_stmt) still run.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteItem(final long playlistId, final long itemId,
      final Continuation<? super Unit> continuation) {
    // Follows the same acquire, bind, transaction and release order as deleteById.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        // Both ids must match the same row: the right itemId paired with another playlistId
        // deletes nothing.
        _stmt.bindLong(_argIndex, playlistId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, itemId);
        __db.beginTransaction();
        try {
          // The number of deleted rows is ignored, so removing an item that does not exist still
          // commits without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public int getLastCustomOrder(final long playlistId) {
    // The inner join yields rows only for playlists that have items, and DESC LIMIT 1 keeps the
    // largest customOrder: orders 0, 4 and 7 give 7. The mixed-case names PlayItem and playList
    // resolve to the same tables, because SQLite compares identifiers without regard to case.
    final String _sql = "\n"
            + "SELECT customOrder FROM playlist \n"
            + "INNER JOIN PlayItem ON playItem.playlistId == playList.id \n"
            + "WHERE playList.id == ? ORDER BY customOrder DESC LIMIT 1     \n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    // Throws if the calling thread is inside a suspending Room transaction, the same check as in
    // getItemsByPlaylist.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // No row, whether the playlist is unknown or has no items, gives 0; that matches a real
      // highest order of 0, so a caller cannot tell the two cases apart.
      if (_cursor.moveToFirst()) {
        // Column 0 is customOrder, the only column the query selects.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, because this statement is local to one call.
      _statement.release();
    }
  }
}
