package io.valt.valtandroid.inventory.usecase

import valsavik.itemchange.ItemChangeResult
import valsavik.folder.InventoryItem

/**
 * Reports through block whether an existing stored password was changed.
 */
interface UpdateInventoryItemUseCase {
    suspend operator fun invoke(
        item: InventoryItem,
        block: suspend (ItemChangeResult) -> Unit
    )
}
