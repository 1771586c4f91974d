/*
 * Contract for storing shared-folder key requests as pending shares and reading one back by shared
 * folder id.
 */
package io.valt.valtandroid.db.pendingShares

import valsavik.sharing3.PendingShareWithMembers
import valsavik.network2.Result
import valsavik.sharing.SharedFolderKeyRequest

interface PendingSharesRepo {
    suspend fun insert(keyRequests: List<SharedFolderKeyRequest>): Result<Unit>
    suspend fun fetch(sharedFolderId: String): PendingShareWithMembers?
}
