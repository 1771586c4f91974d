/*
 * Immutable UI values for a sharing member; the defaults hide every action, set a zero count and
 * leave every text empty.
 */
package app.sharing

data class ViewState(
  val memberName: String = "",
  val profileImageUrl: String? = null,
  val itemCount: Int = 0,
  val showAddItems: Boolean = false,
  val showLeaveShares: Boolean = false,
  val leaveSharesText: String = "",
  val showRevokeAccess: Boolean = false,
  val revokeAccessText: String = ""
)
