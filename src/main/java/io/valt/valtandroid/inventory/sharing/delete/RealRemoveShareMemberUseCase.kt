/*
 * Removes sharing in three ways: leaving a share another account owns, revoking a member from
 * folders the current account owns, or revoking one item from a shared folder the member can
 * reach. Both membership paths loop over all shared folders and call removeMember for each match;
 * removeMember contacts the remote service before it clears any local record. Item revocation
 * builds details for the shared persisted folders, sends a copy with the item flagged deleted to
 * folderSyncEngine, and only saves locally when that call returns true. Outcomes come back as
 * Result values.
 */
package io.valt.valtandroid.inventory.sharing.delete

import valsavik.members.Member
import valsavik.sharedfolders.isAccessible
import valsavik.sharedfolders.SharedFolderDetails
import valsavik.logging.Logger
import valsavik.folder.FolderCheckSource
import valsavik.folder.FolderDataSource
import valsavik.folder.FolderKeyRepository
import valsavik.folder.FolderLocation
import valsavik.folder.fetchPersistedFolders
import valsavik.folder.fetchPersistedInventoryItem
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import merge.RunningTestDetector
import valsavik.network2.Result
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharedFolderWithMembers
import valsavik.sharedfolders.SharingAccessDao
import sharing.remote.SharingDataSource

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.keyset.KeysetRepo

import java.util.UUID

class RealRemoveShareMemberUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val sharingAccessDao: SharingAccessDao,
    private val sharedFolderDao: SharedFolderRepository,
    private val keysetRepo: KeysetRepo,
    private val folderPersistor: FolderDataSource,
    private val persistedFolderAccessor: FolderKeyRepository,
    private val folderSyncEngine: FolderCheckSource,
    private val sharingDataSourceRemote: SharingDataSource,
) : RemoveShareMemberUseCase {
    /**
     * Matches folders owned by the given account where the current account is a viewer, and
     * removes the current account from each. The first IllegalStateException returns Failure at
     * once, and folders already handled stay removed. Other exception types propagate. If no
     * folder matches, the result is still Success.
     */
    override suspend fun leaveShare(ownerAccountIdToLeave: String): Result<Unit> {
        // find the shared folder using owner accountid
        dataSource.fetchAllSharedFolders().forEach { folder ->
            if (folder.isOwner(ownerAccountIdToLeave) && folder.isViewer(dataSource.accountId)) {
                try {
                    removeMember(folder, dataSource.accountId)
                } catch (e: IllegalStateException) {
                    // An IllegalStateException comes from removeMembersFromRemote, either because
                    // the remote call failed or because checkNotNull found no account.
                    return Result.Failure(e)
                }
            }
        }
        return Result.Success(Unit)
    }

    override suspend fun revokeAccess(
        inventoryItemId: UUID,
        memberAccountId: String,
    ): Result<Unit> {
        Logger.info("Revoking share")
        // The item is loaded from the keyset data by its UUID, so the copy flagged later carries
        // the persisted fields.
        val itemToRevoke = persistedFolderAccessor.fetchPersistedInventoryItem(dataSource.keysetData, inventoryItemId)
        // toShareDetails returns null for folders that have no shared-folder record, so details
        // holds only shared folders.
        val details = persistedFolderAccessor.fetchPersistedFolders(dataSource.keysetData).map { sharedFolder ->
            toShareDetails(sharedFolder)
        }.filterNotNull()
        // Check for existing shared folder
        val existingSharedFolder = details.filter {
            // If more than one accessible shared folder lists the member, only the first in
            // persisted order is used.
            isAccessible(dataSource, it) && it.sharedFolderWithMembers.hasMember(memberAccountId)
        }
            .firstOrNull()
        if (existingSharedFolder != null) {
            // The wrapper is fetched so its other fields are kept when copy swaps in new folder
            // data.
            val existingFolderWrapper = persistedFolderAccessor.fetchFolderWrapper(
                dataSource.keysetData,
                existingSharedFolder.folder.identifier,
            )
            // The synced copy keeps the item with deleted = true instead of dropping it.
            val folderToDeleteItemFrom = updateItemForDeletion(existingSharedFolder.folder, itemToRevoke)
            val folderWrapper = existingFolderWrapper.copy(folderData = folderToDeleteItemFrom)
            val deleteSuccessful = folderSyncEngine.isFolderInside(
                FolderLocation(
                    existingSharedFolder.folder.identifier,
                    fetchSharedFolderId(existingSharedFolder.folder),
                ),
                folderWrapper,
            )
            // On false nothing is saved locally, so local storage still holds the item unflagged.
            if (!deleteSuccessful) {
                RunningTestDetector.checkBlock { "Deleted item from existing shared folder failed" }
                return Result.Failure(Exception("Deleted item from existing shared folder failed"))
            } else {
                Logger.debug("Deleted item from existing shared folder: $itemToRevoke")
                // The saved copy drops the item entirely. Example: items A, B, C with B revoked
                // become A, B(deleted), C for the sync call and A, C in local storage.
                val folderWithItemRemoved = folderWrapper.copy(
                    folderData = removeItemFromLocal(
                        folderWrapper.folderData,
                        itemToRevoke,
                    ),
                )
                folderPersistor.saveFolder(dataSource.keysetData, folderWithItemRemoved)
            }
            return Result.Success(Unit)
        } else {
            return Result.Failure(
                Exception("No existing shared folder found to revoke access"),
            )
        }
    }

    /**
     * Same loop as leaveShare with the roles swapped: the current account must own the folder and
     * the given member must be a viewer. The first failure likewise stops the loop.
     */
    override suspend fun revokeAccess(memberAccountId: String): Result<Unit> {
        // find the shared folder using owner accountid
        dataSource.fetchAllSharedFolders().forEach { folder ->
            if (folder.isOwner(dataSource.accountId) && folder.isViewer(memberAccountId)) {
                try {
                    removeMember(folder, memberAccountId)
                } catch (e: IllegalStateException) {
                    return Result.Failure(e)
                }
            }
        }
        return Result.Success(Unit)
    }

    /**
     * Removes every item whose identifier matches, including duplicates. If none match, an equal
     * copy comes back.
     */
    private fun removeItemFromLocal(
        folderData: PersistedInventoryFolder,
        itemToRemove: PersistedInventoryItem,
    ): PersistedInventoryFolder {
        val filteredItems = folderData.items.filter { item ->
            item.identifier != itemToRemove.identifier
        }
        return folderData.copy(items = filteredItems)
    }

    private fun updateItemForDeletion(
        folder: PersistedInventoryFolder,
        itemToRemove: PersistedInventoryItem,
    ): PersistedInventoryFolder {
        // A matching entry is replaced by the itemToRemove argument with deleted = true, not by
        // the folder's own version of that item. Items that do not match are kept as they are.
        val mappedItems = folder.items.map { item ->
            if (item.identifier == itemToRemove.identifier) {
                itemToRemove.copy(deleted = true)
            } else {
                item
            }
        }
        return folder.copy(items = mappedItems)
    }

    /**
     * Order matters: the remote removal runs first, then the access row, the shared-folder record,
     * the folder key in the keyset and finally the local folder. A remote failure throws before
     * any local cleanup runs.
     */
    private suspend fun removeMember(
        folder: SharedFolderWithMembers,
        memberAccountId: String,
    ) {
        // Throws on remote failure, so none of the local steps below run.
        removeMembersFromRemote(memberAccountId, folder.sharedFolderEntity.sharedFolderId)
        sharingAccessDao.deleteMember(folder.sharedFolderEntity.sharedFolderId, memberAccountId)
        sharedFolderDao.removeSharedFolder(folder.sharedFolderEntity.sharedFolderId)
        // The key map is copied and edited, and keysetData gets the new map through copy(). The
        // entry is removed by folderId, not by sharedFolderId.
        val updatedKeyMap = dataSource.keysetData.keyMap.toMutableMap()
        updatedKeyMap.remove(folder.sharedFolderEntity.folderId)
        keysetRepo.update(
            authToken = dataSource.authToken,
            pathRoot = dataSource.passwordsPathRoot,
            userKey = dataSource.userKey,
            keysetIdentifier = dataSource.keysetIdentifier,
            keysetData = dataSource.keysetData.copy(keyMap = updatedKeyMap),
        )
        // Delete shared folder locally
        folderPersistor.deleteFolder(folder.sharedFolderEntity.folderId)
    }

    private suspend fun removeMembersFromRemote(memberAccountId: String, sharedFolderId: String) {
        // checkNotNull throws IllegalStateException when no account is found for the id. Callers
        // catch that type and return Failure.
        val members = listOf(
            Member.dropboxId(checkNotNull(dataSource.fetchAccount(memberAccountId)).accountId),
        )
        sharingDataSourceRemote.removeMembers(
            authToken = dataSource.authToken,
            sharedFolderId = sharedFolderId,
            members = members,
        ).also { result ->
            when (result) {
                is Result.Success -> {
                    val updatedSharingFolderItem = result.value
                    Logger.debug("removeMembers $members")
                }
                is Result.Failure -> {
                    // This exception is thrown instead of returned so that removeMember stops
                    // before local cleanup. leaveShare and revokeAccess(memberAccountId) turn it
                    // into Result.Failure.
                    throw IllegalStateException("Removing members from shared folder failed")
                }
            }
        }
    }

    /**
     * checkNotNull throws IllegalStateException when the folder has no shared-folder record.
     */
    private suspend fun fetchSharedFolderId(folder: PersistedInventoryFolder): String {
        // TODO: this can return null we need to handle.
        return checkNotNull(dataSource.fetchSharedFolder(folder.identifier)).sharedFolderEntity.sharedFolderId
    }

    /**
     * Pairs a persisted folder with its shared-folder record, or returns null when none exists,
     * which the caller's filterNotNull drops.
     */
    private suspend fun toShareDetails(folder: PersistedInventoryFolder): SharedFolderDetails? {
        val currentSharedFolder = dataSource.fetchSharedFolder(folder.identifier)
        return if (currentSharedFolder != null) {
            SharedFolderDetails(folder, currentSharedFolder)
        } else {
            null
        }
    }
}
