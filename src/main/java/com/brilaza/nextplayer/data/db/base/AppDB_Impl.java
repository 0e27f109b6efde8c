/*
 * Implements the Room database: it builds the open helper that creates, opens and validates schema
 * version 2, made of the playVideo, playlist and playItem tables and the PlaylistView view. It
 * also wires the invalidation tracker, which maps the view to its base tables, and creates one DAO
 * of each kind on first use. Room's delegate runs createAllTables for a new file and
 * onValidateSchema to check an existing file against the expected schema. onOpen runs on each open
 * and also starts the invalidation tracker. The three DAO getters share this database instance as
 * their lock.
 */
package com.brilaza.nextplayer.data.db.base;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.playlist.dao.PlayItemDao;
import app.playlist.dao.PlayItemDaoImpl;
import app.playlist.dao.PlayVideoDao;
import app.playlist.dao.PlayVideoDaoImpl;
import app.playlist.dao.PlaylistDao;
import app.playlist.dao.PlaylistDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDB_Impl extends AppDB {
    /**
     * Cached DAOs, null until their first get. They are volatile so the unlocked read in the
     * getters sees a fully built instance.
     */
    public volatile PlayVideoDao _playVideoDao;
    public volatile PlaylistDao _playlistDao;
    public volatile PlayItemDao _playItemDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version. The two hash strings after the delegate are the identity
        // hash and legacy hash, which Room checks against the value stored in room_master_table.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called by Room on destructive migration. IF EXISTS lets these statements run
                // even on a partly built schema.
                _db.execSQL("DROP TABLE IF EXISTS `playVideo`");
                _db.execSQL("DROP TABLE IF EXISTS `playlist`");
                _db.execSQL("DROP TABLE IF EXISTS `playItem`");
                _db.execSQL("DROP VIEW IF EXISTS `PlaylistView`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks added through Room's builder, such as
                // AppDB.Callback. It is null when none were added, hence the check.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            // Foreign keys are on for this connection, so deleting a playlist deletes its items,
            // and the invalidation tracker starts, so LiveData queries refresh after writes.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // playVideo is keyed by a text id and stores progress and duration as TEXT, while
                // playItem stores the same fields as INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `playVideo` (`id` TEXT NOT NULL, `progress` TEXT NOT NULL, `displayName` TEXT NOT NULL, `duration` TEXT NOT NULL, `address` TEXT NOT NULL, `playTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `dateCreated` INTEGER NOT NULL)");
                // ON UPDATE CASCADE rewrites playItem.playlistId when a playlist id changes. Both
                // cascade rules take effect only because onOpen turns foreign_keys on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `playItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `address` TEXT NOT NULL, `progress` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `customOrder` INTEGER NOT NULL, FOREIGN KEY(`playlistId`) REFERENCES `playlist`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playItem_customOrder` ON `playItem` (`customOrder`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_playItem_playlistId` ON `playItem` (`playlistId`)");
                // Because of the INNER JOIN, a playlist with no items has no row in the view. For
                // a playlist whose three items last 10, 20 and 30, the grouped row has
                // totalItemsCount 3 and totalDurationCount 60. SQLite compares identifiers
                // case-insensitively, so playList and playlist name the same table.
                _db.execSQL("CREATE VIEW `PlaylistView` AS SELECT playList.id as playlistId, playList.name as playlistName, playItem.address as thumbnailFile,\n COUNT(playItem.id) as totalItemsCount, SUM(playItem.duration) as totalDurationCount\nFROM playlist \nINNER JOIN playItem ON playList.id == playItem.playlistId \nGROUP BY playlistId");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE overwrites any earlier row with this id, so the table keeps one
                // stored hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70220d1114f9e50037c09bd26b83d730')");
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each expected Column gives the name, the SQL type, NOT NULL, the primary-key
                // position (1 for the key, 0 otherwise), no default value, and a final flag. The
                // checks below must mirror the CREATE statements in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsPlayVideo = new HashMap<String, TableInfo.Column>(6);
                _columnsPlayVideo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPlayVideo.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, 1));
                _columnsPlayVideo.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsPlayVideo.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
                _columnsPlayVideo.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsPlayVideo.put("playTimeMillis", new TableInfo.Column("playTimeMillis", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlayVideo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlayVideo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlayVideo = new TableInfo("playVideo", _columnsPlayVideo, _foreignKeysPlayVideo, _indicesPlayVideo);
                // TableInfo.read inspects the live table. Equality compares columns, foreign keys
                // and indices, so a missing column, a changed type or a lost index fails the
                // check.
                final TableInfo _existingPlayVideo = TableInfo.read(_db, "playVideo");
                if (!_infoPlayVideo.equals(_existingPlayVideo)) {
                    // A false result makes Room refuse the open and report this Expected/Found
                    // text, which names the entity class the table maps to.
                    return new RoomOpenHelper.ValidationResult(false, "playVideo(com.brilaza.nextplayer.data.db.entity.PlayVideoEntity).\n"
                            + " Expected:\n" + _infoPlayVideo + "\n"
                            + " Found:\n" + _existingPlayVideo);
                }
                final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(3);
                _columnsPlaylist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlaylist.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPlaylist.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
                final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
                if (!_infoPlaylist.equals(_existingPlaylist)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlist(com.brilaza.nextplayer.data.db.entity.PlaylistEntity).\n"
                            + " Expected:\n" + _infoPlaylist + "\n"
                            + " Found:\n" + _existingPlaylist);
                }
                final HashMap<String, TableInfo.Column> _columnsPlayItem = new HashMap<String, TableInfo.Column>(9);
                _columnsPlayItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlayItem.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, 1));
                _columnsPlayItem.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsPlayItem.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsPlayItem.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                _columnsPlayItem.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsPlayItem.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
                _columnsPlayItem.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
                _columnsPlayItem.put("customOrder", new TableInfo.Column("customOrder", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlayItem = new HashSet<TableInfo.ForeignKey>(1);
                // The foreign key must match the CREATE TABLE clause: it refers to the playlist
                // table, uses CASCADE for both update and delete, and pairs playlistId with id.
                _foreignKeysPlayItem.add(new TableInfo.ForeignKey("playlist", "CASCADE", "CASCADE", Arrays.asList("playlistId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPlayItem = new HashSet<TableInfo.Index>(2);
                // Both indices are non-unique, matching the CREATE INDEX statements in
                // createAllTables.
                _indicesPlayItem.add(new TableInfo.Index("index_playItem_customOrder", false, Arrays.asList("customOrder")));
                _indicesPlayItem.add(new TableInfo.Index("index_playItem_playlistId", false, Arrays.asList("playlistId")));
                final TableInfo _infoPlayItem = new TableInfo("playItem", _columnsPlayItem, _foreignKeysPlayItem, _indicesPlayItem);
                final TableInfo _existingPlayItem = TableInfo.read(_db, "playItem");
                if (!_infoPlayItem.equals(_existingPlayItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "playItem(com.brilaza.nextplayer.data.db.entity.PlaylistItemEntity).\n"
                            + " Expected:\n" + _infoPlayItem + "\n"
                            + " Found:\n" + _existingPlayItem);
                }
                // Views have no column details to read, so a view is checked by comparing its name
                // and the CREATE VIEW text stored in sqlite_master with this string. Any edit to
                // the view SQL in createAllTables must be copied here word for word.
                final ViewInfo _infoPlaylistView = new ViewInfo("PlaylistView", "CREATE VIEW `PlaylistView` AS SELECT playList.id as playlistId, playList.name as playlistName, playItem.address as thumbnailFile,\n COUNT(playItem.id) as totalItemsCount, SUM(playItem.duration) as totalDurationCount\nFROM playlist \nINNER JOIN playItem ON playList.id == playItem.playlistId \nGROUP BY playlistId");
                final ViewInfo _existingPlaylistView;
                final Cursor _cursor = _db.query("SELECT name, sql FROM sqlite_master WHERE type = 'view' AND name = 'PlaylistView'");
                try {
                    if (_cursor.moveToFirst()) {
                        _existingPlaylistView = new ViewInfo(_cursor.getString(0), _cursor.getString(1));
                    } else {
                        // With no matching row, a ViewInfo with null SQL is built, so the
                        // comparison below fails with a clear message instead of throwing.
                        _existingPlaylistView = new ViewInfo("PlaylistView", null);
                    }
                } finally {
                    // Closed in finally so the cursor is released even when reading a column
                    // throws.
                    _cursor.close();
                }
                if (!_infoPlaylistView.equals(_existingPlaylistView)) {
                    return new RoomOpenHelper.ValidationResult(false, "PlaylistView(com.brilaza.nextplayer.data.db.entity.PlaylistView).\n"
                            + " Expected:\n" + _infoPlaylistView + "\n"
                            + " Found:\n" + _existingPlaylistView);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "70220d1114f9e50037c09bd26b83d730", "789eabdb353a7bcd9efe323b8c1fe4dd");
        // The SupportSQLite configuration builder needs a context. The name may be null, which the
        // framework factory treats as an in-memory database.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name)
                .callback(_openHelper)
                .build();
        // The factory chosen on Room's builder creates the actual helper. _openHelper is its
        // callback, so the delegate methods above run when that helper creates, upgrades or opens
        // the file.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Keeps this off the main thread, since the deletes, the checkpoint and VACUUM all do disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deferred, so playItem rows may be deleted after the playlist rows they point to.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Each table is emptied, but the schema and the PlaylistView definition stay.
            _db.execSQL("DELETE FROM `playVideo`");
            _db.execSQL("DELETE FROM `playlist`");
            _db.execSQL("DELETE FROM `playItem`");
            // Without this call, endTransaction rolls back every delete.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether it committed or rolled back. The checkpoint
            // copies the write-ahead log into the main file, and VACUUM runs only when no
            // transaction is open, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables. The view map is keyed by the lowercase view name and lets
        // observers of PlaylistView be told when playlist or playItem change.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
        final HashSet<String> _tables = new HashSet<String>(2);
        _tables.add("playlist");
        _tables.add("playItem");
        _viewTables.put("playlistview", _tables);
        // These arguments name the tables being watched. playVideo is watched but belongs to no
        // view.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playVideo","playlist","playItem");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so none of them needs a type converter from the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PlayVideoDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PlaylistDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PlayItemDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public PlayVideoDao getPlayVideoDao() {
        // Double-checked locking: once the field is set, the first read skips the lock. Inside the
        // lock, the second check stops two threads from both building a DAO.
        if (_playVideoDao != null) {
            return _playVideoDao;
        } else {
            synchronized (this) {
                if(_playVideoDao == null) {
                    _playVideoDao = new PlayVideoDaoImpl(this);
                }
                return _playVideoDao;
            }
        }
    }

    @Override
    public PlaylistDao getPlaylistDao() {
        // Same pattern as getPlayVideoDao, locking on this database instance.
        if (_playlistDao != null) {
            return _playlistDao;
        } else {
            synchronized (this) {
                if(_playlistDao == null) {
                    _playlistDao = new PlaylistDaoImpl(this);
                }
                return _playlistDao;
            }
        }
    }

    @Override
    public PlayItemDao getPlayItemDao() {
        // Same pattern again. All three getters share one lock, so building one DAO briefly blocks
        // first calls to the others.
        if (_playItemDao != null) {
            return _playItemDao;
        } else {
            synchronized (this) {
                if(_playItemDao == null) {
                    _playItemDao = new PlayItemDaoImpl(this);
                }
                return _playItemDao;
            }
        }
    }
}
