package app.playlist.dao

import app.playlist.base.BaseDao
import app.playlist.model.PlaylistItemEntity
import io.reactivex.rxjava3.core.Completable

interface PlayItemDao : BaseDao<PlaylistItemEntity> {

    /**
     * All items share one statement, which is bound and executed in list order.
     */
    fun insertItems(item: List<PlaylistItemEntity>): Completable

    suspend fun updateItems(items: Array<PlaylistItemEntity>)

}
