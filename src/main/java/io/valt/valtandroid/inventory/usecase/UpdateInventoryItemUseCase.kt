/*
 * Saves one inventory item and passes the password-change outcome to a suspending callback.
 */
package io.valt.valtandroid.inventory.usecase

import valsavik.updates.PasswordChangeResult
import valsavik.folder.InventoryItem

interface UpdateInventoryItemUseCase {
    suspend operator fun invoke(
        item: InventoryItem,
        block: suspend (PasswordChangeResult) -> Unit
    )
}
