package valsavik.sharing3

import valsavik.sharedfolders.SharedFolderMember
import valsavik.sharing2.AccessLevel

data class PendingShareWithMembers(
    val pendingShareEntity: PendingShareEntity,
    val members: List<SharedFolderMember>,
) {
    /**
     * The first member with OWNER access, or null when no member has it.
     */
    val owner: SharedFolderMember?
        get() = members.firstOrNull {
            it.access.access == AccessLevel.OWNER
        }
}
