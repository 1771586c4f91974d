/*
 * Row data for a share member; memberDetails, derived once from accountId, sits outside the
 * constructor, so equality ignores it.
 */
package valsavik.sharemembers

data class SharedWith(
    val accountId: String,
    val email: String,
    val displayName: String,
    val profileImageUrl: String?,
    val sharedItemCount: Int,
    val showShareItemCount: Boolean
) {
    val memberDetails: MemberDetailsAction.ShowMemberDetails = MemberDetailsAction.ShowMemberDetails(accountId)
}
