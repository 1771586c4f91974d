/*
 * Builds a ShareMemberSheet whose arguments hold the member account id under
 * EXTRA_MEMBER_ACCOUNT_ID.
 */
package app.sharing

import androidx.core.os.bundleOf
import io.valt.valtandroid.inventory.presentation.sharing.shareMember.ShareMemberSheet

fun newShareMemberSheet(memberAccountId: String): ShareMemberSheet = ShareMemberSheet().apply {
  arguments = bundleOf(
    "EXTRA_MEMBER_ACCOUNT_ID" to memberAccountId
  )
}
