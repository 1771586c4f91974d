/*
 * Holds one folder row together with its members, and answers membership and access-level
 * questions by scanning members for a matching account.accountId.
 */
package valsavik.sharedfolders

import com.dropbox.core.v2.sharing.AccessLevel

public data class SharedFolderWithMembers(
  public final val sharedFolderEntity: SharedFolderEntity,
  public final val members: List<SharedFolderMember>,
) {
  /**
   * Only the first member with a matching accountId is compared; for example, two entries for one
   * account, VIEWER and then OWNER, make isOwner false, and with no match the result is false.
   */
  public fun hasAccessLevel(accountId: String?, accessLevel: AccessLevel?): Boolean {
    val member = members.find { it.account.accountId == accountId }
    return member != null && member.accessEntity.access == accessLevel
  }

  /**
   * Ignores the access level and is true if any member entry has this accountId.
   */
  public fun hasMember(accountId: String): Boolean = members.any { it.account.accountId == accountId }

  public fun isOwner(accountId: String): Boolean = hasAccessLevel(accountId, AccessLevel.OWNER)

  public fun isViewer(accountId: String): Boolean = hasAccessLevel(accountId, AccessLevel.VIEWER)
}
