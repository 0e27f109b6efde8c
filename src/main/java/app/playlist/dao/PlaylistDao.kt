package app.playlist.dao

import androidx.lifecycle.LiveData
import app.playlist.base.BaseDao
import app.playlist.model.PlaylistEntity
import app.playlist.model.PlaylistItemEntity
import app.playlist.model.PlaylistView

interface PlaylistDao : BaseDao<PlaylistEntity> {

    /**
     * Not suspending: the implementation runs on the calling thread and returns the long produced
     * by the insert statement.
     */
    fun insertPlaylist(playlist: PlaylistEntity): Long

    fun getAll(): LiveData<List<PlaylistView>>

    fun getById(id: Long): LiveData<PlaylistEntity>

    fun observeItems(id: Long): LiveData<List<PlaylistItemEntity>>

    fun getPlaylistVideos(id: Long): List<PlaylistItemEntity>

    suspend fun deleteById(id: Long)

    suspend fun deleteItem(playlistId: Long, itemId: Long)

    /**
     * Gives 0 both for a playlist without items and when its highest customOrder is 0.
     */
    fun countItems(playlistId: Long): Int

    suspend fun updatePlaylist(playlist: PlaylistEntity)

}
