package valsavik.sharedfolders

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import valsavik.keyset.PersistedInventoryFolder

/**
 * A folder of the keyset together with its shared-folder record and members.
 */
data class SharedFolderDetails(
    val folder: PersistedInventoryFolder,
    val sharedFolderWithMembers: SharedFolderWithMembers,
) {
    /** Whether an account with this email is a member; the member rows are matched by email, not account id. */
    fun hasMember(email: String): Boolean = sharedFolderWithMembers.members.any { it.account.email == email }
}

/**
 * A shared folder this account can use: it is a member, and the folder key is in its keyset.
 */
fun isAccessible(dataSource: InventoryDataSourceLocal, details: SharedFolderDetails): Boolean =
    details.sharedFolderWithMembers.hasMember(dataSource.accountId) &&
        dataSource.keysetData.keyMap.containsKey(details.folder.identifier)
