package valsavik.inventory.list.viewstate

/** A shared folder offered to the user and not yet accepted. */
public data class PendingShareItem(
    val sharedFolderId: String,
    val folderName: String,
)
