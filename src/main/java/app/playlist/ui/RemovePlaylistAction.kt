package app.playlist.ui

import com.brilaza.nextplayer.ui.playlist.PlaylistVM

class RemovePlaylistAction(
    private val vm: PlaylistVM,
    private val playlistId: Long
) {
    /**
     * Deletes the playlist with playlistId through the view model's repository.
     */
    suspend operator fun invoke() {
        vm.repository.deleteById(playlistId)
    }
}
