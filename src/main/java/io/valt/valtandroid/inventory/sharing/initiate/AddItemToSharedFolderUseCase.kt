/*
 * Adds items to a folder that is already shared, then checks the result against the sync source.
 * The use case loads the folder wrapper from the local keyset data and builds a copy whose folder
 * data holds the old items plus the new ones. It then looks up the shared folder id and asks the
 * sync source whether that copy is inside the folder's location. A false answer becomes a Failure
 * and a true one becomes Success.
 */
package io.valt.valtandroid.inventory.sharing.initiate

import valsavik.logging.Logger
import valsavik.folder.FolderCheckSource
import valsavik.folder.FolderKeyRepository
import valsavik.folder.FolderLocation
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import merge.checkBlock as runningTCBlock
import valsavik.network2.Result
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal

class AddItemToSharedFolderUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val folderSyncEngine: FolderCheckSource,
    private val persistedFolderAccessor: FolderKeyRepository
) {

    /**
     * Appends newItems after the existing items without removing duplicates; the passed folder is
     * left unchanged, and only the returned copy gets the longer list.
     */
    private fun addItems(folder : PersistedInventoryFolder, newItems : List<PersistedInventoryItem>) : PersistedInventoryFolder {
        val range = folder.items.toMutableList()
        range.addAll(newItems)
        return folder.copy(
            items = range
        )
    }

    private suspend fun fetchSharedFolderId(folder: PersistedInventoryFolder) : String {
        // checkNotNull throws IllegalStateException when no shared folder record exists for the
        // identifier, so this case escapes as an exception rather than as a Result.Failure.
        return checkNotNull(dataSource.fetchSharedFolder(folder.identifier)).sharedFolderEntity.sharedFolderId
    }

    /**
     * add new items to an existing shared folder
     */
    suspend operator fun invoke(previouslySharedFolder: PersistedInventoryFolder, newItems: List<PersistedInventoryItem>) : Result<Unit> {

        val keysetData = dataSource.keysetData
        val folderWrapper = persistedFolderAccessor.fetchFolderWrapper(keysetData, previouslySharedFolder.identifier)

        val folderWrapperData = folderWrapper.copy(folderData = addItems(previouslySharedFolder, newItems))

        Logger.log("folderWrapperData: $folderWrapper")

        val folderIdToAddTo = fetchSharedFolderId(previouslySharedFolder)

        val foldersMd5Sync = folderSyncEngine.isFolderInside(FolderLocation(previouslySharedFolder.identifier,folderIdToAddTo), folderWrapperData)

        return if (!foldersMd5Sync) {
            runningTCBlock { "Create share to existing user failed failed" }
            Result.Failure(Exception("Create share to existing user failed"))
        } else {

            Logger.log("add new items to existing shared folder: $newItems")

            Result.Success(Unit)
        }
    }
}
