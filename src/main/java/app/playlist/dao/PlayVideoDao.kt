package app.playlist.dao

import androidx.lifecycle.LiveData
import app.playlist.base.BaseDao
import app.playlist.model.PlayVideoEntity

interface PlayVideoDao : BaseDao<PlayVideoEntity> {

    /**
     * Emits all playVideo rows, largest playTimeMillis first; see PlayVideoDaoImpl.
     */
    val all: LiveData<List<PlayVideoEntity>>

    suspend fun deleteAll()

    suspend fun insert(item: PlayVideoEntity)

}
