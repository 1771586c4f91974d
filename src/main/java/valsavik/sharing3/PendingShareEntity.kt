package valsavik.sharing3

import valsavik.sharing.KeyRequestStatus

/**
 * One row of pending_shares_table: a shared folder whose keys were asked for, and how that stands.
 */
data class PendingShareEntity(
    val sharedFolderId: String,
    val status: KeyRequestStatus.KeyRequestTag,
)
