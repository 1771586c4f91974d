/*
 * Contract for deleting an inventory item by its UUID.
 */
package io.valt.valtandroid.inventory.usecase

import java.util.UUID

interface DeleteInventoryItemUseCase {
    suspend operator fun invoke(id: UUID)
}
