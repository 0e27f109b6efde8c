package app.playlist.ui

import com.brilaza.nextplayer.ui.playlist.PlaylistVM
import kotlinx.coroutines.CoroutineScope

class RemovePlaylistAction(
    private val vm: PlaylistVM,
    private val playlistId: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * Deletes the playlist with playlistId through the view model's playlistDao.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        vm.playlistDao.deleteById(playlistId)
    }
}
