/*
 * Declares playlist storage: a blocking insert that returns a row id, LiveData reads of all
 * playlists, of one playlist and of its items, a blocking item list, coroutine update and deletes,
 * and a lookup of the highest item order in a playlist.
 */
package app.playlist.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.playlist.base.BaseDao;
import app.playlist.model.PlaylistEntity;
import app.playlist.model.PlaylistItemEntity;
import app.playlist.model.PlaylistView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlaylistDao extends BaseDao<PlaylistEntity> {

    long insert(PlaylistEntity playlist);

    LiveData<List<PlaylistView>> getAll();

    LiveData<PlaylistEntity> getById(long id);

    Object update(PlaylistEntity playlist, Continuation<? super Unit> continuation);

    LiveData<List<PlaylistItemEntity>> observeItems(long id);

    List<PlaylistItemEntity> getItemsByPlaylist(long id);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object deleteItem(long playlistId, long itemId, Continuation<? super Unit> continuation);

    /**
     * Returns 0 both when the playlist has no items and when its highest order is 0.
     */
    int getLastCustomOrder(long playlistId);

}
