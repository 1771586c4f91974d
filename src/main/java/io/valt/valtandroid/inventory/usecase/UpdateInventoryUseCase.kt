/*
 * Replaces the whole item list of the folder at the given location with the supplied items.
 */
package io.valt.valtandroid.inventory.usecase

import valsavik.folder.FolderLocation
import valsavik.keyset.PersistedInventoryItem

interface UpdateInventoryUseCase {
    suspend operator fun invoke(
        folderLocation: FolderLocation,
        updatedItems: List<PersistedInventoryItem>
    )
}
