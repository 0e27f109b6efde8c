/*
 * Keeps the history of played videos in the playVideo table through Room. insert passes this
 * instance to InsertVideoCallable, which reads __db and __insertionAdapterOfPlayVideoEntity from
 * it, so the constructor must set both before any call. getAll returns a LiveData that reruns its
 * query, newest playTimeMillis first, whenever playVideo is invalidated. deleteAll clears the
 * table with a reusable prepared statement inside a transaction.
 */
package app.playlist.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.playlist.model.PlayVideoEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlayVideoDaoImpl implements PlayVideoDao {
  /**
   * The database that every adapter and statement here is bound to; InsertVideoCallable opens its
   * transaction through this field.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PlayVideoEntity> __insertionAdapterOfPlayVideoEntity;

  /**
   * Reused across deleteAll calls, so each acquire() must be paired with release() to hand the
   * statement back.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlayVideoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayVideoEntity = new EntityInsertionAdapter<PlayVideoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike playItem, the id is bound as is with no nullif. OR REPLACE deletes a conflicting
        // row first, so inserting the same video again overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `playVideo` (`id`,`progress`,`displayName`,`duration`,`address`,`playTimeMillis`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlayVideoEntity entity) {
        // Positions 1 to 6 follow the column order of the query. A null field takes a different call
        // than a set one, so each nullable getter is checked first.
        if (entity.getEntityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.entityId);
        }
        if (entity.getProgress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.progress);
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.displayName);
        }
        if (entity.getDuration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.duration);
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.address);
        }
        // playTimeMillis is a primitive long and is always bound; getAll sorts on it.
        statement.bindLong(6, entity.playTimeMillis);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM playVideo";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PlayVideoEntity obj, final Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom that the callable needs a transaction context;
    // InsertVideoCallable itself begins and ends the transaction.
    return CoroutinesRoom.execute(__db, true, new InsertVideoCallable(this, obj), continuation);
  }

  @Override
  public LiveData<List<PlayVideoEntity>> getAll() {
    // DESC puts the most recent play first: a video with playTimeMillis 2000 comes before one with
    // 1000.
    final String _sql = "SELECT * FROM playVideo ORDER BY playTimeMillis DESC";
    // Built once and shared by every run of call() below; its release() is called only from finalize,
    // never after a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only playVideo is watched, so a write to that table makes an active observer rerun call().
    // The false flag means the query runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"playVideo"}, false, new Callable<List<PlayVideoEntity>>() {
      @Override
      public List<PlayVideoEntity> call() throws Exception {
        // The false argument means the cursor is used as it is returned, without being copied
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name on each run, so the column order of SELECT * does not
          // matter; a missing column throws here.
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPlayTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "playTimeMillis");
          // getCount() sizes the list up front; an empty table yields an empty list, never null.
          final List<PlayVideoEntity> _result = new ArrayList<PlayVideoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayVideoEntity _item;
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final String _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final long _tmpPlayTimeMillis;
            _tmpPlayTimeMillis = _cursor.getLong(_cursorIndexOfPlayTimeMillis);
            // The constructor takes its arguments in the same order as the query's columns, which
            // differs from the cursor lookups only in name.
            _item = new PlayVideoEntity(_tmpEntityId,_tmpProgress,_tmpDisplayName,_tmpDuration,_tmpAddress,_tmpPlayTimeMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the loop throws.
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
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the __db calls and handed back in finally after
        // endTransaction(), even if the delete throws; setTransactionSuccessful() is reached only
        // when it returns normally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows is ignored; an empty table deletes 0 rows and still
          // commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
