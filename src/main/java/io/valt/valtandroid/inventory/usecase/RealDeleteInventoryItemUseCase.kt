/*
 * Soft-deletes an inventory item: the stored item is fetched, copied with a blank title and
 * username, the current time and deleted set, and then passed to the update use case.
 */
package io.valt.valtandroid.inventory.usecase

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import java.util.Date
import java.util.UUID

class RealDeleteInventoryItemUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val updateInventoryItemUseCase: UpdateInventoryItemUseCase,
) : DeleteInventoryItemUseCase {
    override suspend fun invoke(id: UUID) {
        dataSource.fetchInventoryItem(itemId = id) { item ->
            val deletedItem = item.copy(
                title = "",
                username = "",
                timestampSeconds = Date(),
                createdAtSeconds = item.createdAtSeconds,
                deleted = true
            )
            // The empty completion callback ignores the update's outcome.
            updateInventoryItemUseCase(deletedItem) { }
        }
    }
}
