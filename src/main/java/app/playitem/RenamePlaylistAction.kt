/*
 * Writes the given playlist entity back through the view model's playlistDao update call. The
 * scope parameter is ignored.
 */
package app.playitem

import app.playlist.model.PlaylistEntity
import com.brilaza.nextplayer.ui.playlist.item.PlayItemVM
import kotlinx.coroutines.CoroutineScope

class RenamePlaylistAction(
    private val vm: PlayItemVM,
    private val item: PlaylistEntity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        vm.playlistDao.update(item)
    }
}
