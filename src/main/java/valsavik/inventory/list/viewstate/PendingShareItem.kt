package valsavik.inventory.list.viewstate

/**
 * A shared folder offered to this account and not yet accepted, as one row of the vault list.
 */
public data class PendingShareItem(
    val sharedFolderId: String,
    val folderName: String,
)
