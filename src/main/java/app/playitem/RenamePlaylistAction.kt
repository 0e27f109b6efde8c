package app.playitem

import app.playlist.model.PlaylistEntity
import com.brilaza.nextplayer.ui.playlist.item.PlayItemVM

class RenamePlaylistAction(
    private val vm: PlayItemVM,
    private val item: PlaylistEntity
) {
    suspend operator fun invoke() {
        // Saves item as given, so the new name must already be on it.
        vm.repository.updatePlaylist(item)
    }
}
