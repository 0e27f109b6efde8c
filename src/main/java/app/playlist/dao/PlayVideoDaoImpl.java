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
import p1.d_2;
import p1.h_2;
import p1.n_2;
import p1.p_2;
import p1.s_2;
import r1.b_2;
import r1.c_2;
import s1.f_2;

public final class PlayVideoDaoImpl implements PlayVideoDao {
  public final n_2 __db;

  public final h_2<PlayVideoEntity> __insertionAdapterOfPlayVideoEntity;

  public final s_2 __preparedStmtOfDeleteAll;

  public PlayVideoDaoImpl(@NonNull final n_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayVideoEntity = new h_2<PlayVideoEntity>(__db) {
      @Override
      @NonNull
      public String c() {
        // When the id clashes with a unique or primary key, OR REPLACE deletes the old row and
        // inserts this one instead of failing the insert.
        return "INSERT OR REPLACE INTO `playVideo` (`id`,`progress`,`displayName`,`duration`,`address`,`playTimeMillis`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void e(@NonNull final f_2 statement,
          @NonNull final PlayVideoEntity entity) {
        // Positions 1 to 6 follow the column order in c(). A null field takes a different call
        // than a set one, so each nullable getter is checked first.
        if (entity.getEntityId() == null) {
          statement.q(1);
        } else {
          statement.k(1, entity.getEntityId());
        }
        if (entity.getProgress() == null) {
          statement.q(2);
        } else {
          statement.k(2, entity.getProgress());
        }
        if (entity.getDisplayName() == null) {
          statement.q(3);
        } else {
          statement.k(3, entity.getDisplayName());
        }
        if (entity.getDuration() == null) {
          statement.q(4);
        } else {
          statement.k(4, entity.getDuration());
        }
        if (entity.getAddress() == null) {
          statement.q(5);
        } else {
          statement.k(5, entity.getAddress());
        }
        // No null branch here; getAll reads this column back with getLong.
        statement.A(6, entity.getPlayTimeMillis());
      }
    };
    this.__preparedStmtOfDeleteAll = new s_2(__db) {
      @Override
      @NonNull
      public String c() {
        // No WHERE clause, so every row in playVideo is removed.
        final String _query = "DELETE FROM playVideo";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PlayVideoEntity obj, final Continuation<? super Unit> continuation) {
    return d_2.a(__db, true, new InsertVideoCallable(this, obj), continuation);
  }

  @Override
  public LiveData<List<PlayVideoEntity>> getAll() {
    // Largest playTimeMillis first; rows with equal values come in no defined order.
    final String _sql = "SELECT * FROM playVideo ORDER BY playTimeMillis DESC";
    // Built once and shared by every run of call() below; its d() is called only from finalize,
    // never after a single query.
    final p_2 _statement = p_2.a(_sql, 0);
    return __db.e.b(new String[] {"playVideo"}, false, new Callable<List<PlayVideoEntity>>() {
      @Override
      public List<PlayVideoEntity> call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntityId = b_2.a(_cursor, "id");
          final int _cursorIndexOfProgress = b_2.a(_cursor, "progress");
          final int _cursorIndexOfDisplayName = b_2.a(_cursor, "displayName");
          final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
          final int _cursorIndexOfAddress = b_2.a(_cursor, "address");
          final int _cursorIndexOfPlayTimeMillis = b_2.a(_cursor, "playTimeMillis");
          // Sized to the row count. An empty table gives an empty list, never null.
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
            _item = new PlayVideoEntity(_tmpEntityId,_tmpProgress,_tmpDisplayName,_tmpDuration,_tmpAddress,_tmpPlayTimeMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that an exception while mapping a row still closes the cursor.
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
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return d_2.a(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the __db calls and handed back in finally after h(), even
        // if n() throws; k() is reached only when n() returns normally.
        final f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.a();
        __db.g();
        try {
          _stmt.n();
          __db.k();
          return Unit.INSTANCE;
        } finally {
          __db.h();
          __preparedStmtOfDeleteAll.d(_stmt);
        }
      }
    }, continuation);
  }
}
