package app.playlist.dao;

import java.util.List;

import app.playlist.base.BaseDao;
import app.playlist.model.PlaylistItemEntity;

public interface PlayItemDao extends BaseDao<PlaylistItemEntity> {

    /**
     * All items share one statement, which is bound and executed in list order.
     */
    ib.a_2 insertAll(List<PlaylistItemEntity> item);

}
