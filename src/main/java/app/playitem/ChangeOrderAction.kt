package app.playitem

import app.playlist.model.PlaylistItemEntity
import com.brilaza.nextplayer.ui.playlist.item.PlayItemVM

class ChangeOrderAction(
    private val first: PlaylistItemEntity,
    private val second: PlaylistItemEntity,
    private val vm: PlayItemVM,
) {
    suspend operator fun invoke() {
        // The two entities are changed in place, then both are saved in one call so the stored
        // orders end up swapped.
        val tempId = first.customOrder
        first.customOrder = second.customOrder
        second.customOrder = tempId

        vm.playlistRepository.updateItems(
            arrayOf(first, second)
        )
    }
}
