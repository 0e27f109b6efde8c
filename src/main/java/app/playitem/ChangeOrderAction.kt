/*
 * Swaps the customOrder values of two playlist items, then writes both items back in a single
 * playItemDao update call. The coroutine scope it receives when invoked is not used.
 */
package app.playitem

import app.playlist.model.PlaylistItemEntity
import com.brilaza.nextplayer.ui.playlist.item.PlayItemVM
import kotlinx.coroutines.CoroutineScope

class ChangeOrderAction(
    private val first: PlaylistItemEntity,
    private val second: PlaylistItemEntity,
    private val vm: PlayItemVM,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val tempId = first.customOrder
        first.customOrder = second.customOrder
        second.customOrder = tempId

        vm.playItemDao.update(
            arrayOf(first, second)
        )
    }
}
