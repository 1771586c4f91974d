package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.folder.InventoryItem
import valsavik.folder.fetchInventoryItem
import java.util.UUID

/**
 * Loads the inventory item with the given id and hands it to [block].
 * Any failure while loading or handling the item is swallowed.
 */
internal class FetchInventoryItemBlock(
    private val block: suspend (InventoryItem) -> Unit,
    private val local: RealInventoryDataSourceLocal,
    private val uuid: UUID,
) {
    suspend operator fun invoke() {
        // A failed load returns before the block runs, so the block sees no item rather than a
        // partial one.
        val item = try {
            local.persistedFolderAccessor.fetchInventoryItem(
                keysetData = local.keysetData,
                itemIdentifier = uuid,
                sharedFolderDao = local.sharedFolderDao,
            )
        } catch (t: Throwable) {
            // Loading failed; nothing is delivered.
            return
        }
        // Catching here keeps a failing consumer from surfacing, so callers can't tell delivery
        // failed.
        try {
            block.invoke(item)
        } catch (t: Throwable) {
            // Errors from the block are ignored.
        }
    }
}
