/*
 * Replaces the item list of one stored folder. It fetches the folder's current wrapper by
 * folderIdentifier, copies it with only folderData.items swapped for updatedItems, and hands it
 * with the full location to folderSyncEngine.isFolderInside. The location's path root is used only
 * by that last call, not by the fetch.
 */
package io.valt.valtandroid.inventory.usecase

import valsavik.folder.FolderCheckSource
import valsavik.folder.FolderKeyRepository
import valsavik.folder.FolderLocation
import valsavik.keyset.PersistedInventoryItem
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal

class RealUpdateInventoryUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val folderSyncEngine: FolderCheckSource,
    private val persistedFolderAccessor: FolderKeyRepository
) : UpdateInventoryUseCase {
    override suspend fun invoke(
        folderLocation: FolderLocation,
        updatedItems: List<PersistedInventoryItem>
    ) {
        val keysetData = dataSource.keysetData
        val currentFolderWrapper = persistedFolderAccessor.fetchFolderWrapper(
            keysetData,
            folderLocation.folderIdentifier
        )

        val newFolderWrapper = currentFolderWrapper.copy(
            folderData = currentFolderWrapper.folderData.copy(
                items = updatedItems
            )
        )

        folderSyncEngine.isFolderInside(
            folderLocation,
            newFolderWrapper
        )
    }
}
