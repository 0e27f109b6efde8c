/*
 * Deletes the item with playlistItemId from the playlist whose id is taken from the given entity,
 * through the view model's playlistDao. The scope is unused.
 */
package app.playitem

import app.playlist.model.PlaylistEntity
import com.brilaza.nextplayer.ui.playlist.item.PlayItemVM
import kotlinx.coroutines.CoroutineScope

class RemovePlaylistItemAction(
    private val vm: PlayItemVM,
    private val item: PlaylistEntity,
    private val playlistItemId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        vm.playlistDao.deleteItem(item.playlistId, playlistItemId)
    }
}
