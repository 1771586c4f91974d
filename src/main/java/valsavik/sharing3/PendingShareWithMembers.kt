/*
 * Pairs a pending share with its members and exposes as owner the first member whose access level
 * is OWNER, or null if no member has it.
 */
package valsavik.sharing3

import valsavik.sharedfolders.SharedFolderMember
import com.dropbox.core.v2.sharing.AccessLevel

data class PendingShareWithMembers(
    val pendingShareEntity: PendingShareEntity,
    val members: List<SharedFolderMember>,
) {
    val owner: SharedFolderMember?
        get() = members.firstOrNull {
            it.accessEntity.access == AccessLevel.OWNER
        }
}
