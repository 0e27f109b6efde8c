/*
 * Checks the played-video history DAO on a database whose Room work runs on the test thread.
 * Because of that, an observed history list already shows each insert or delete when the call
 * returns. Every test opens its own database in setUp and closes it in tearDown.
 */
package com.brilaza.nextplayer.data.db

import android.app.Application
import app.playlist.model.PlayVideoEntity
import com.brilaza.nextplayer.data.db.base.AppDB
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayVideoDaoTest {
    private lateinit var db: AppDB

    @Before
    fun setUp() {
        db = openAppDb()
    }

    @After
    fun tearDown() = closeAppDb(db)

    /**
     * Only the id and the timestamp vary between rows, and the history sorts by the timestamp with
     * the newest first: times 3, 2, 1 give b, c, a.
     */
    private fun played(id: String, at: Long) = PlayVideoEntity(id, "0", "$id.mp4", "1000", "/videos/$id.mp4", at)

    @Test
    fun historyKeepsNewestFirstReplacesReplayedVideoAndClears() {
        val dao = db.playVideoDao
        val history = dao.all.observed()

        runBlocking {
            dao.insert(played("a", 1L))
            dao.insert(played("b", 3L))
            dao.insert(played("c", 2L))
        }
        assertEquals(listOf("b", "c", "a"), history.value!!.map { it.entityId })

        // Inserting "a" again with a later time replaces its row instead of adding a second one,
        // so "a" moves to the front and the list stays at three entries.
        runBlocking { dao.insert(played("a", 4L)) }
        assertEquals(listOf("a", "b", "c"), history.value!!.map { it.entityId })

        runBlocking { dao.deleteAll() }
        assertEquals(emptyList<Any>(), history.value)
    }
}
