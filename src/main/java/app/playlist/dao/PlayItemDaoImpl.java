package app.playlist.dao;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

import app.playlist.model.PlaylistItemEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import p1.d_2;
import p1.g_2;
import p1.h_2;
import p1.n_2;
import s1.f_2;

public final class PlayItemDaoImpl implements PlayItemDao {
  public final n_2 database;

  public final h_2<PlaylistItemEntity> insertionAdapter;

  public final g_2<PlaylistItemEntity> updateAdapter;

  public PlayItemDaoImpl(@NonNull final n_2 database) {
    this.database = database;
    this.insertionAdapter = new h_2<PlaylistItemEntity>(database) {
      @Override
      @NonNull
      public String c() {
        // nullif(?, 0) inserts an itemId of 0 as NULL so the database can assign the key. OR
        // REPLACE makes a clash on an existing key replace that row instead of failing.
        return "INSERT OR REPLACE INTO `playItem` (`id`,`videoId`,`displayName`,`address`,`progress`,`duration`,`dateCreated`,`playlistId`,`customOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(@NonNull final f_2 statement,
          @NonNull final PlaylistItemEntity entity) {
        statement.A(1, entity.getItemId());
        if (entity.getVideoId() == null) {
          statement.q(2);
        } else {
          statement.k(2, entity.getVideoId());
        }
        if (entity.getDisplayName() == null) {
          statement.q(3);
        } else {
          statement.k(3, entity.getDisplayName());
        }
        if (entity.getAddress() == null) {
          statement.q(4);
        } else {
          statement.k(4, entity.getAddress());
        }
        statement.A(5, entity.getProgress());
        statement.A(6, entity.getDuration());
        statement.A(7, entity.getDateCreated());
        statement.A(8, entity.getPlaylistId());
        statement.A(9, entity.getCustomOrder());
      }
    };
    this.updateAdapter = new g_2<PlaylistItemEntity>(database) {
      @Override
      @NonNull
      public String c() {
        // Matched on id. Items whose id has no row are skipped without an error; OR ABORT fails
        // the statement on a constraint clash.
        return "UPDATE OR ABORT `playItem` SET `id` = ?,`videoId` = ?,`displayName` = ?,`address` = ?,`progress` = ?,`duration` = ?,`dateCreated` = ?,`playlistId` = ?,`customOrder` = ? WHERE `id` = ?";
      }

      @Override
      public void e(@NonNull final f_2 statement,
          @NonNull final PlaylistItemEntity entity) {
        statement.A(1, entity.getItemId());
        if (entity.getVideoId() == null) {
          statement.q(2);
        } else {
          statement.k(2, entity.getVideoId());
        }
        if (entity.getDisplayName() == null) {
          statement.q(3);
        } else {
          statement.k(3, entity.getDisplayName());
        }
        if (entity.getAddress() == null) {
          statement.q(4);
        } else {
          statement.k(4, entity.getAddress());
        }
        statement.A(5, entity.getProgress());
        statement.A(6, entity.getDuration());
        statement.A(7, entity.getDateCreated());
        statement.A(8, entity.getPlaylistId());
        statement.A(9, entity.getCustomOrder());
        // Position 10 is the WHERE id and comes from the same getter as position 1, so the key is
        // kept.
        statement.A(10, entity.getItemId());
      }
    };
  }

  @Override
  public Object update(final PlaylistItemEntity[] obj, final Continuation<? super Unit> continuation) {
    return d_2.a(database, true, new InsertPlayItemsCallable(this, obj), continuation);
  }

  @Override
  public ib.a_2 insertAll(final List<PlaylistItemEntity> list) {
    final Callable<Unit> _callable = new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.a();
        database.g();
        try {
          final f_2 _stmt = insertionAdapter.a();
          try {
            // Items are inserted in list order through one shared statement. An empty list reaches
            // k() with nothing inserted.
            for (PlaylistItemEntity _item : list) {
              insertionAdapter.e(_stmt, _item);
              _stmt.I();
            }
          } finally {
            insertionAdapter.d(_stmt);
          }
          database.k();
          return null;
        } finally {
          database.h();
        }
      }
    };
    return new pb.a_2(_callable);
  }
}
