/*
 * Contract for reading the local inventory: shared folders, single items, folders, live item
 * flows, pending shares, email verification, a sync cursor and password-strength stats. Item and
 * folder reads hand results to a suspending callback. The observe methods pass that callback a
 * Flow instead of a snapshot.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import io.reactivex.rxjava3.core.Observable
import valsavik.keyset.PasswordGenerator
import valsavik.analytics.PasswordStrengthStats
import valsavik.sharing3.PendingShareWithMembers
import valsavik.sharedfolders.SharedFolderWithMembers
import valsavik.folder.InventoryFolder
import valsavik.folder.InventoryItem
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface InventoryDataSourceLocal : BaseInventoryDataSourceLocal {
    suspend fun fetchAllSharedFolders(): List<SharedFolderWithMembers>
    /**
     * Overload keyed by a String shared-folder ID. The overload below takes a UUID folder
     * identifier instead.
     */
    suspend fun fetchSharedFolder(sharedFolderId: String): SharedFolderWithMembers?
    suspend fun fetchSharedFoldersFor(itemId: UUID): List<SharedFolderWithMembers>
    suspend fun fetchSharedFolder(folderIdentifier: UUID): SharedFolderWithMembers?
    /**
     * The block is not called when no item matches the ID.
     */
    suspend fun fetchInventoryItem(itemId: UUID, block: suspend (InventoryItem) -> Unit)
    suspend fun fetchAllFolders(block: suspend (List<InventoryFolder>) -> Unit)

    fun pendingShares(): Flow<List<PendingShareWithMembers>>


    suspend fun observeInventory(block: suspend (Flow<List<InventoryItem>>) -> Unit)

    /**
     * The flow's element is nullable, so the observed item may be absent.
     */
    suspend fun observeInventoryItem(itemId: UUID, block: suspend (Flow<InventoryItem?>) -> Unit)

    /**
     * Returns an RxJava Observable, unlike the Flow-based members.
     */
    fun emailVerificationStatus(): Observable<Boolean>
    /**
     * The cursor is read back through cursor.
     */
    suspend fun updateCursor(cursor: String?)
    val cursor: String?
    suspend fun getPasswordStrengthStats(passwordGenerator: PasswordGenerator): PasswordStrengthStats
}
