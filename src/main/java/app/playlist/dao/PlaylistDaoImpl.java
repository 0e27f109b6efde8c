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
import p1.d_2;
import p1.g_2;
import p1.h_2;
import p1.n_2;
import p1.p_2;
import p1.s_2;
import r1.b_2;
import r1.c_2;
import s1.f_2;

/**
 * LiveData reads are built through __db.e.b; insert, getItemsByPlaylist and getLastCustomOrder run
 * on the calling thread instead.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
  public final n_2 __db;

  public final h_2<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  public final g_2<PlaylistEntity> __updateAdapterOfPlaylistEntity;

  public final s_2 __preparedStmtOfDeleteById;

  public final s_2 __preparedStmtOfDeleteItem;

  public PlaylistDaoImpl(@NonNull final n_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity = new h_2<PlaylistEntity>(__db) {
      @Override
      @NonNull
      public String c() {
        // nullif(?, 0) stores an id of 0 as NULL, letting the database pick the key when id is an
        // integer primary key. OR ABORT makes a clash with an existing id fail the insert.
        return "INSERT OR ABORT INTO `playlist` (`id`,`name`,`dateCreated`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void e(@NonNull final f_2 statement,
          @NonNull final PlaylistEntity entity) {
        // The id is bound even when it is 0; nullif in c() turns that into NULL.
        statement.A(1, entity.getPlaylistId());
        if (entity.getPlaylistName() == null) {
          statement.q(2);
        } else {
          statement.k(2, entity.getPlaylistName());
        }
        statement.A(3, entity.getDateCreated());
      }
    };
    this.__updateAdapterOfPlaylistEntity = new g_2<PlaylistEntity>(__db) {
      @Override
      @NonNull
      public String c() {
        // id is both set and matched. No matching row means no change and no error.
        return "UPDATE OR ABORT `playlist` SET `id` = ?,`name` = ?,`dateCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void e(@NonNull final f_2 statement,
          @NonNull final PlaylistEntity entity) {
        statement.A(1, entity.getPlaylistId());
        if (entity.getPlaylistName() == null) {
          statement.q(2);
        } else {
          statement.k(2, entity.getPlaylistName());
        }
        statement.A(3, entity.getDateCreated());
        // Positions 1 and 4 both come from getPlaylistId, so the row's key never moves here.
        statement.A(4, entity.getPlaylistId());
      }
    };
    this.__preparedStmtOfDeleteById = new s_2(__db) {
      @Override
      @NonNull
      public String c() {
        final String _query = "DELETE FROM playlist WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new s_2(__db) {
      @Override
      @NonNull
      public String c() {
        // Both ids must match, so an item id that belongs to another playlist is left alone.
        final String _query = "DELETE FROM playItem WHERE playlistId = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PlaylistEntity playlist) {
    // Runs synchronously, unlike update and the deletes. If I() throws, k() is skipped, and
    // d(_stmt) and h() still run.
    __db.b();
    __db.a();
    __db.g();
    try {
      final f_2 _stmt = __insertionAdapterOfPlaylistEntity.a();
      final long _result;
      try {
        __insertionAdapterOfPlaylistEntity.e(_stmt, playlist);
        _result = _stmt.I();
      } finally {
        __insertionAdapterOfPlaylistEntity.d(_stmt);
      }
      __db.k();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public LiveData<List<PlaylistView>> getAll() {
    final String _sql = "SELECT * FROM PlaylistView";
    final p_2 _statement = p_2.a(_sql, 0);
    return __db.e.b(new String[] {"PlaylistView"}, false, new Callable<List<PlaylistView>>() {
      @Override
      public List<PlaylistView> call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaylistId = b_2.a(_cursor, "playlistId");
          final int _cursorIndexOfPlaylistName = b_2.a(_cursor, "playlistName");
          final int _cursorIndexOfThumbnailFile = b_2.a(_cursor, "thumbnailFile");
          final int _cursorIndexOfTotalItemsCount = b_2.a(_cursor, "totalItemsCount");
          final int _cursorIndexOfTotalDurationCount = b_2.a(_cursor, "totalDurationCount");
          final List<PlaylistView> _result = new ArrayList<PlaylistView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlaylistView _item;
            final long _tmpPlaylistId;
            // playlistId and both totals are read with getLong without a null check; only the name
            // and thumbnail can come back null.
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
        _statement.d();
      }
    });
  }

  @Override
  public LiveData<PlaylistEntity> getById(final long id) {
    // LIMIT 1 keeps at most one row. When no row matches, call() returns null and the LiveData
    // gets null.
    final String _sql = "SELECT * FROM playlist WHERE id = ? LIMIT 1";
    final p_2 _statement = p_2.a(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, so the returned LiveData stays tied to this id.
    _statement.A(_argIndex, id);
    return __db.e.b(new String[] {"playlist"}, false, new Callable<PlaylistEntity>() {
      @Override
      public PlaylistEntity call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaylistId = b_2.a(_cursor, "id");
          final int _cursorIndexOfPlaylistName = b_2.a(_cursor, "name");
          final int _cursorIndexOfDateCreated = b_2.a(_cursor, "dateCreated");
          final PlaylistEntity _result;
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
        _statement.d();
      }
    });
  }

  @Override
  public Object update(final PlaylistEntity playlist,
      final Continuation<? super Unit> continuation) {
    return d_2.a(__db, true, new InsertPlaylistCallable(this, playlist), continuation);
  }

  @Override
  public LiveData<List<PlaylistItemEntity>> observeItems(final long id) {
    // Ascending customOrder; items with equal customOrder come in no defined order.
    final String _sql = "SELECT * FROM playItem WHERE playItem.playlistId = ? ORDER BY customOrder";
    final p_2 _statement = p_2.a(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, id);
    return __db.e.b(new String[] {"playItem"}, false, new Callable<List<PlaylistItemEntity>>() {
      @Override
      public List<PlaylistItemEntity> call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = b_2.a(_cursor, "id");
          final int _cursorIndexOfVideoId = b_2.a(_cursor, "videoId");
          final int _cursorIndexOfDisplayName = b_2.a(_cursor, "displayName");
          final int _cursorIndexOfAddress = b_2.a(_cursor, "address");
          final int _cursorIndexOfProgress = b_2.a(_cursor, "progress");
          final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
          final int _cursorIndexOfDateCreated = b_2.a(_cursor, "dateCreated");
          final int _cursorIndexOfPlaylistId = b_2.a(_cursor, "playlistId");
          final int _cursorIndexOfCustomOrder = b_2.a(_cursor, "customOrder");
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
        }
      }

      @Override
      public void finalize() {
        _statement.d();
      }
    });
  }

  @Override
  public List<PlaylistItemEntity> getItemsByPlaylist(final long id) {
    // Same query and mapping as observeItems, but run once on the calling thread and returned as a
    // plain list.
    final String _sql = "SELECT * FROM playItem WHERE playItem.playlistId = ? ORDER BY customOrder";
    final p_2 _statement = p_2.a(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, id);
    __db.b();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemId = b_2.a(_cursor, "id");
      final int _cursorIndexOfVideoId = b_2.a(_cursor, "videoId");
      final int _cursorIndexOfDisplayName = b_2.a(_cursor, "displayName");
      final int _cursorIndexOfAddress = b_2.a(_cursor, "address");
      final int _cursorIndexOfProgress = b_2.a(_cursor, "progress");
      final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
      final int _cursorIndexOfDateCreated = b_2.a(_cursor, "dateCreated");
      final int _cursorIndexOfPlaylistId = b_2.a(_cursor, "playlistId");
      final int _cursorIndexOfCustomOrder = b_2.a(_cursor, "customOrder");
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
      // Unlike the LiveData queries, d() runs right after the cursor closes, because this
      // statement is local and nothing else uses it.
      _statement.d();
    }
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
    return d_2.a(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This statement itself touches only the playlist table. The id is bound before the __db
        // calls; if n() throws, k() is skipped while h() and d(_stmt) still run.
        final f_2 _stmt = __preparedStmtOfDeleteById.a();
        int _argIndex = 1;
        _stmt.A(_argIndex, id);
        __db.a();
        __db.g();
        try {
          _stmt.n();
          __db.k();
          return Unit.INSTANCE;
        } finally {
          __db.h();
          __preparedStmtOfDeleteById.d(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteItem(final long playlistId, final long itemId,
      final Continuation<? super Unit> continuation) {
    return d_2.a(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Bound in the order of the placeholders: playlistId first, then itemId.
        final f_2 _stmt = __preparedStmtOfDeleteItem.a();
        int _argIndex = 1;
        _stmt.A(_argIndex, playlistId);
        _argIndex = 2;
        _stmt.A(_argIndex, itemId);
        __db.a();
        __db.g();
        try {
          _stmt.n();
          __db.k();
          return Unit.INSTANCE;
        } finally {
          __db.h();
          __preparedStmtOfDeleteItem.d(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public int getLastCustomOrder(final long playlistId) {
    // The mixed-case names PlayItem and playList still match playItem and playlist, since SQLite
    // names are case-insensitive. The INNER JOIN drops playlists that have no items.
    final String _sql = "\n"
            + "SELECT customOrder FROM playlist \n"
            + "INNER JOIN PlayItem ON playItem.playlistId == playList.id \n"
            + "WHERE playList.id == ? ORDER BY customOrder DESC LIMIT 1     \n"
            + "    ";
    final p_2 _statement = p_2.a(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, playlistId);
    __db.b();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _result;
      // With no row (no items, or no such playlist) the result is 0. Example: customOrder values
      // 1, 4 and 2 give 4.
      if (_cursor.moveToFirst()) {
        // Column 0 is customOrder, the only selected column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }
}
