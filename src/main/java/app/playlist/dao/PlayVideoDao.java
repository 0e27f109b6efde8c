/*
 * Declares access to played videos: a coroutine insert and delete-all, plus a LiveData list
 * holding every stored video.
 */
package app.playlist.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.playlist.base.BaseDao;
import app.playlist.model.PlayVideoEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlayVideoDao extends BaseDao<PlayVideoEntity> {

    Object insert(PlayVideoEntity video, Continuation<? super Unit> continuation);

    LiveData<List<PlayVideoEntity>> getAll();

    Object deleteAll(Continuation<? super Unit> continuation);

}
