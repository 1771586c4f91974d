/*
 * Creates a ViewShareMemberScreen with the member account id stored in its arguments under
 * EXTRA_MEMBER_ACCOUNT_ID.
 */
package app.sharing

import androidx.core.os.bundleOf
import io.valt.valtandroid.inventory.presentation.sharing.shareMember.ViewShareMemberScreen

fun newViewShareMemberScreen(accountId: String): ViewShareMemberScreen {
  return ViewShareMemberScreen().apply {
    arguments = bundleOf(
      "EXTRA_MEMBER_ACCOUNT_ID" to accountId
    )
  }
}
