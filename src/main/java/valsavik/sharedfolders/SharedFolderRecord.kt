package valsavik.sharedfolders

import com.dropbox.core.v2.sharing.AccessLevel

/**
 * One row of sharing_access_table: the access an account has to a shared folder.
 */
data class SharedFolderRecord(
    val sharedFolderId: String,
    val accountId: String,
    val access: AccessLevel,
)
