/*
 * Persists pending shares through the dao, keeping only key requests that are still in the
 * requested state, and reads them back by shared folder id.
 */
package io.valt.valtandroid.db.pendingShares

import valsavik.sharing3.PendingSharesDao
import valsavik.sharing3.PendingShareWithMembers
import valsavik.sharing3.PendingShareEntity
import valsavik.network2.Result
import valsavik.sharing.KeyRequestStatus
import valsavik.sharing.SharedFolderKeyRequest

class RealPendingSharesRepo(
    private val pendingSharesDao: PendingSharesDao,
) : PendingSharesRepo {
    override suspend fun fetch(sharedFolderId: String): PendingShareWithMembers? {
        return pendingSharesDao.fetch(sharedFolderId)
    }

    override suspend fun insert(keyRequests: List<SharedFolderKeyRequest>): Result<Unit> {
        // Other statuses are dropped. An empty or fully filtered list inserts nothing and still
        // yields Success, while dao exceptions propagate uncaught.
        keyRequests.filter { it.keyRequestStatus == KeyRequestStatus.REQUESTED }.forEach {
            pendingSharesDao.insert(PendingShareEntity(it.sharedFolderId, it.keyRequestStatus.tag))
        }

        return Result.Success(Unit)
    }
}
