/*
 * Tests the playlist DAOs on a fresh database for each test. Playlists are written through
 * playlistDao and their items through playItemDao. They are read back through the getAll summary
 * view, the per-playlist item query, getById and the observed item list. LiveData values are read
 * right after each write because openAppDb runs Room's work on the test thread.
 */
package com.brilaza.nextplayer.data.db

import android.app.Application
import app.playlist.model.PlaylistEntity
import app.playlist.model.PlaylistItemEntity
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
class PlaylistDaoTest {
    private lateinit var db: AppDB

    @Before
    fun setUp() {
        db = openAppDb()
    }

    @After
    fun tearDown() = closeAppDb(db)

    /** Saves a playlist with videos (id, duration, customOrder) the way the player's save does. */
    private fun save(name: String, vararg videos: Triple<String, Long, Int>): Long {
        // With an id of 0 the database assigns the key. The returned row id links every item below
        // to this playlist.
        val id = db.playlistDao.insert(PlaylistEntity(0L, name, 0L, 5))
        // blockingAwait makes the item insert finish before save returns, so callers can read the
        // items at once.
        db.playItemDao.insertAll(videos.map { (video, duration, order) ->
            PlaylistItemEntity(0L, video, "$video.mp4", "/videos/$video.mp4", 0L, duration, 0L, id, order)
        }).blockingAwait()
        return id
    }

    @Test
    fun playlistWithItemsReadsBackWithCountAndItemsInCustomOrder() {
        val playlists = db.playlistDao.getAll().observed()
        assertEquals(emptyList<Any>(), playlists.value)

        // The items are passed out of order. The read-back below follows customOrder 0, 1, 2 and
        // not insert order. The totals are 3 items and 100 + 200 + 300 = 600.
        val id = save("Trip", Triple("c", 300L, 2), Triple("a", 100L, 0), Triple("b", 200L, 1))

        val view = playlists.value!!.single()
        assertEquals(id, view.playlistId)
        assertEquals("Trip", view.playlistName)
        assertEquals(3L, view.totalItemsCount)
        assertEquals(600L, view.totalDurationCount)
        assertEquals(listOf("a", "b", "c"), db.playlistDao.getItemsByPlaylist(id).map { it.videoId })
    }

    @Test
    fun itemsCanBeReorderedAndRemoved() {
        val id = save("Mix", Triple("a", 1L, 0), Triple("b", 1L, 1), Triple("c", 1L, 2))
        val items = db.playlistDao.observeItems(id).observed()
        // Destructuring takes the first three observed items, which come in customOrder order: a,
        // b, c.
        val (a, b, c) = items.value!!
        // Swapped as the drag in the playlist screen does.
        a.customOrder = 1
        b.customOrder = 0
        // Both changed rows are written in one update call. The observed list then re-sorts to b,
        // a, c.
        runBlocking { db.playItemDao.update(arrayOf(a, b)) }
        assertEquals(listOf("b", "a", "c"), items.value!!.map { it.videoId })

        // deleteItem needs both the playlist id and the item id. The observed list drops c without
        // a new query.
        runBlocking { db.playlistDao.deleteItem(id, c.itemId) }
        assertEquals(listOf("b", "a"), items.value!!.map { it.videoId })
    }

    @Test
    fun renamedPlaylistIsReadBack() {
        val id = save("Old", Triple("a", 1L, 0))
        val playlist = db.playlistDao.getById(id).observed()
        val entity = playlist.value!!
        entity.name = "New"
        runBlocking { db.playlistDao.update(entity) }
        assertEquals("New", playlist.value!!.playlistName)
        assertEquals("New", db.playlistDao.getAll().observed().value!!.single().playlistName)
    }

    @Test
    fun deletingPlaylistTakesItsItemsWithIt() {
        val gone = save("Gone", Triple("a", 1L, 0), Triple("b", 1L, 1))
        val kept = save("Kept", Triple("c", 1L, 0))

        // Deleting by id also removes that playlist's items, while the other playlist and its item
        // remain.
        runBlocking { db.playlistDao.deleteById(gone) }

        assertEquals(emptyList<Any>(), db.playlistDao.getItemsByPlaylist(gone))
        assertEquals(listOf("c"), db.playlistDao.getItemsByPlaylist(kept).map { it.videoId })
        assertEquals(listOf(kept), db.playlistDao.getAll().observed().value!!.map { it.playlistId })
    }
}
