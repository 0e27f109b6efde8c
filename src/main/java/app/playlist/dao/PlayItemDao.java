/*
 * Declares writes to playlist items: a coroutine-style batch update that takes a Continuation, and
 * a bulk insert returned as an RxJava Completable.
 */
package app.playlist.dao;

import java.util.List;

import app.playlist.base.BaseDao;
import app.playlist.model.PlaylistItemEntity;
import io.reactivex.rxjava3.core.Completable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlayItemDao extends BaseDao<PlaylistItemEntity> {

    Object update(PlaylistItemEntity[] items, Continuation<? super Unit> continuation);

    Completable insertAll(List<PlaylistItemEntity> item);

}
