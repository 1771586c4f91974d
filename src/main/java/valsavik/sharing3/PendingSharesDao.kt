package valsavik.sharing3

import kotlinx.coroutines.flow.Flow

/**
 * Interface for operations on pending folder shares.
 */
interface PendingSharesDao {

    /**
     * Observes the list of pending shares.
     *
     * This method returns a [Flow] that reports the latest state when it changes.
     *
     * @return A list of shared folders associated with pending shares ordered by shared folder id.
     */
    fun observeAll(): Flow<List<PendingShareWithMembers>>

    /**
     * Inserts a pending share.
     *
     * Any previous pending share with the same [PendingShareEntity.sharedFolderId] will be replaced.
     *
     * @param pendingShareEntity The pending share to be added.
     */
    suspend fun insert(pendingShareEntity: PendingShareEntity)

    /**
     * Deletes the pending share for a given shared folder ID.
     * If the shared folder ID is not associated with any pending share, does nothing.
     *
     * @param sharedFolderId The shared folder ID of the pending share to delete.
     */
    suspend fun delete(sharedFolderId: String)

    /**
     * Deletes all pending shares.
     */
    suspend fun deleteAll()

    /**
     * Get the PendingShareWithMembers for a given folder ID.
     *
     * @param sharedFolderId The shared folder ID of the shared folder to fetch.
     */
    suspend fun fetch(sharedFolderId: String): PendingShareWithMembers?
}
