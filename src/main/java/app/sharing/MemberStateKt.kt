/*
 * Builds the persistent state for one sharing member: it keeps the items shared with that account,
 * turns them into list view states and adds the member's account details from local data.
 */
package app.sharing

import valsavik.folder.InventoryItem
import valsavik.inventory.list.viewstate.buildInventoryItemList
import valsavik.inventory.list.viewstate.isSharedWithMember
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal

suspend fun List<InventoryItem>.loadMemberState(
  memberAccountId: String,
  dataSource: InventoryDataSourceLocal,
  popularSitesDataSource: PopularSitesDataSourceLocal
): PersistentState {

  val items = filter { it.isSharedWithMember(memberAccountId) }

  // Skips building the list when nothing is shared with the member.
  val listItems = if (items.isNotEmpty()) {
    items.buildInventoryItemList(popularSitesDataSource)
  } else {
    emptyList()
  }

  // Throws IllegalStateException if the account is not in the local data source.
  val account = checkNotNull(dataSource.fetchAccount(memberAccountId))
  // The display name falls back to the email when it is null.
  return PersistentState(
    accountId = memberAccountId,
    memberEmail = account.email,
    displayName = account.displayName ?: account.email,
    profileImageUrl = account.profileImageUrl,
    listItems = listItems
  )
}
