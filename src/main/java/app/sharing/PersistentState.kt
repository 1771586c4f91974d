package app.sharing

import valsavik.inventory.list.viewstate.ListItemViewState
import valsavik.viewstate.PersistentState as UiState

/**
 * Screen state for one member; displayName defaults to the email.
 */
data class PersistentState(
  val accountId: String,
  val memberEmail: String,
  val displayName: String = memberEmail,
  val profileImageUrl: String? = null,
  val listItems: List<ListItemViewState> = emptyList()
) : UiState {

  // Number of list entries that are inventory items shared with the member
  val sharedItemCount: Int
    get() = listItems.count { it is ListItemViewState.ListInventoryItemViewState }
}
