package app.playitem

import app.playlist.model.PlaylistEntity
import com.brilaza.nextplayer.ui.playlist.item.PlayItemVM

class RemovePlaylistItemAction(
    private val vm: PlayItemVM,
    private val item: PlaylistEntity,
    private val playlistItemId: Long
) {
    suspend operator fun invoke() {
        // Removes the entry playlistItemId from the playlist that item belongs to.
        vm.repository.deleteItem(item.playlistId, playlistItemId)
    }
}
