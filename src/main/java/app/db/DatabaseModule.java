package app.db;

import android.app.Application;

import androidx.room.Room;

import com.brilaza.nextplayer.data.db.base.AppDB;

/**
 * Builds the app's Room database. AppComponent keeps the one instance.
 */
public final class DatabaseModule {

    private DatabaseModule() {
    }

    /**
     * Main-thread queries are allowed because callers run synchronous DAO calls on the main
     * thread: the play-all coroutines in viewModelScope (getItemsByPlaylist) and the player's
     * save-as-playlist result listener (insert, getLastCustomOrder).
     */
    public static AppDB provideDatabase(Application application, AppDB.Callback callback) {
        return Room.databaseBuilder(application, AppDB.class, "app_database.db")
                .addCallback(callback)
                .allowMainThreadQueries()
                .build();
    }
}
