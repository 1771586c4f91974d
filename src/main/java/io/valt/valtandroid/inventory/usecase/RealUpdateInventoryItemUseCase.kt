/*
 * Saves an edited inventory item. If no stored folder holds an entry with the same identifier or
 * the same login, the item is appended to the main folder. Otherwise every matching entry in every
 * folder that holds one is replaced. Each rebuilt list goes to UpdateInventoryUseCase, and the
 * caller's block gets the password-change result.
 */
package io.valt.valtandroid.inventory.usecase

import valsavik.updates.PasswordChangeResult
import valsavik.folder.FolderKeyRepository
import valsavik.folder.FolderLocation
import valsavik.folder.fetchPersistedFolder
import valsavik.folder.fetchPersistedFolders
import valsavik.folder.isSameLogin
import valsavik.folder.toItem
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import valsavik.folder.InventoryItem
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import java.util.Date

class RealUpdateInventoryItemUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val persistedFolderAccessor: FolderKeyRepository,
    private val updateInventoryUseCase: UpdateInventoryUseCase,
    private val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo
) : UpdateInventoryItemUseCase {
    /**
     * Appends item to a copy of each folder's list and writes back the whole list under the
     * passwords root. Nothing checks whether the item is already present, so a second call stores
     * it twice.
     */
    private suspend fun insert(folders: List<PersistedInventoryFolder>, item: PersistedInventoryItem) {
        folders.forEach { persistedFolder ->
            val newItems = persistedFolder.items.toMutableList()
            newItems.add(item)
            updateInventoryUseCase.invoke(
                FolderLocation(persistedFolder.identifier, dataSource.passwordsPathRoot),
                newItems
            )
        }
    }

    /**
     * An entry counts as the one being replaced when the identifiers match, or when isSameLogin
     * holds even though the identifiers differ.
     */
    private fun isItemReplacedInUpdate(
        newItem: PersistedInventoryItem,
        oldItem: PersistedInventoryItem
    ) = newItem.identifier == oldItem.identifier || newItem.isSameLogin(oldItem)

    private suspend fun update(
        containingFolders: List<PersistedInventoryFolder>,
        updatedItem: PersistedInventoryItem
    ): PasswordChangeResult {
        // Shared across all folders. For example, if the item sits in two folders and its password
        // differs in only one, the call still reports DidChangeExistingPassword.
        var isPasswordModified = false
        containingFolders.forEach { folder ->
            val newInventoryItems = mutableListOf<PersistedInventoryItem>()
            folder.items.forEach { currentItem ->
                newInventoryItems.add(
                    if (isItemReplacedInUpdate(updatedItem, currentItem)) {
                        isPasswordModified = isPasswordModified || currentItem.password != updatedItem.password
                        // Keeps the stored identifier and unknownFields so a login matched by
                        // isSameLogin stays the same entry; the timestamp is refreshed.
                        updatedItem.copy(
                            identifier = currentItem.identifier,
                            timestampSeconds = Date(),
                            unknownFields = currentItem.unknownFields
                        )
                    } else currentItem
                )
            }

            val folderId = folder.identifier
            // With sharing on, a folder found as a shared folder is written under its
            // sharedFolderId root and must be owned by the account. Otherwise check throws
            // IllegalStateException, and folders handled earlier in the loop stay written.
            if (loggedInFeatureGatesRepo.isSharingEnabled) {
                val sharedFolder = dataSource.fetchSharedFolder(folderId)
                val pathRoot = sharedFolder?.let {
                    check(it.isOwner(dataSource.accountId)) {
                        "Only owned folders can be updated"
                    }

                    it.sharedFolderEntity.sharedFolderId
                } ?: dataSource.passwordsPathRoot

                updateInventoryUseCase(FolderLocation(folderId, pathRoot), newInventoryItems)
            } else {
                updateInventoryUseCase(FolderLocation(folderId, dataSource.passwordsPathRoot), newInventoryItems)
            }
        }

        return if (isPasswordModified) {
            PasswordChangeResult.DidChangeExistingPassword
        } else PasswordChangeResult.DidNotChangeExistingPassword
    }

    override suspend fun invoke(
        item: InventoryItem,
        block: suspend (PasswordChangeResult) -> Unit
    ) {
        // Items not owned through every share are left unchanged
        if (!item.shareDetails.all { it.isOwner(dataSource.accountId) }) {
            block(PasswordChangeResult.DidNotChangeExistingPassword)
            return
        }
        // An empty shareDetails passes the ownership test above, so unshared items reach this
        // point.
        val newItem = item.toItem()
        val keysetData = dataSource.keysetData
        val persistedFolders = persistedFolderAccessor.fetchPersistedFolders(keysetData)
        // A folder is kept if at least one of its entries matches, so an item stored in several
        // folders is updated in all of them.
        val matchingFolders = persistedFolders.filter { folder ->
            folder.items.any { currentItem ->
                isItemReplacedInUpdate(newItem, currentItem)
            }
        }

        // Insert if not matching
        if (matchingFolders.isEmpty()) {
            // New items go only into the main folder. checkNotNull throws IllegalStateException
            // when there is no main folder identifier, before anything is written and before block
            // runs.
            insert(
                listOf(
                    persistedFolderAccessor.fetchPersistedFolder(
                        dataSource.keysetData,
                        checkNotNull(dataSource.keysetData.mainFolderIdentifier)
                    )
                ),
                newItem
            )

            // Adding an entry never counts as changing an existing password.
            block(PasswordChangeResult.DidNotChangeExistingPassword)
            return
        }

        // Update if matching
        val modificationResult = update(matchingFolders, newItem)
        block(modificationResult)
    }
}
