/*
 * Turns inventory data into the flat row list shown by the item list. buildInventoryItemList
 * splits items into sorted letter sections, and toInventoryItemViewState attaches each item's
 * popular-site image. addPendingShareItems prepends pending shares under a header, and
 * addSuggestionItems appends suggestions. Both extensions mutate the receiver and return it, so
 * they can be chained.
 */
package valsavik.inventory.list.viewstate

import valsavik.autofillsearch.ViewAllState
import valsavik.folder.InventoryItem
import valsavik.format.IndexLetterFormatter
import valsavik.keyset.StringProvider
import valsavik.resources.R
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal

public fun MutableList<ListItemViewState>.addPendingShareItems(
    stringProvider: StringProvider,
    state: ViewAllState
): MutableList<ListItemViewState> {
    // Rows are keyed by folderName, which is the owner's display name or the unknown-user string,
    // and only the first row per name is kept. For example, two shares from the same owner give
    // one row that opens the first share's folder id.
    val pendingItems = state.pendingShares
        .map {
            ListItemViewState.PendingShareListItem(
                PendingShareItem(
                    sharedFolderId = it.pendingShareEntity.sharedFolderId,
                    folderName = it.owner?.account?.displayName ?: stringProvider.getString(R.string.sharing_unknown_user)
                )
            )
        }
        .groupBy { it.folderName }
        .mapValues { subGroup -> subGroup.value.first() }
        .map { it.value }
    // Rows go in at index 0 first and the header is then inserted at index 0 above them, only when
    // at least one row exists.
    addAll(0, pendingItems)
    if (pendingItems.isNotEmpty()) {
        add(0, ListItemViewState.HeaderItemViewState(stringProvider.getString(R.string.pending)))
    }
    return this
}

public fun MutableList<ListItemViewState>.addSuggestionItems(
    popularSitesDataSource: PopularSitesDataSourceLocal,
    inventoryItems: List<InventoryItem>
): MutableList<ListItemViewState> {
    // Add header and suggestions
    add(ListItemViewState.HeaderSuggestionListItem(inventoryItems.isNotEmpty()))

    // Find suggestions
    val popularSites = popularSitesDataSource.getPopularSiteLibraryRanked(inventoryItems.map { it.site ?: "" })

    // Add the suggestions, trimmed to 7 when there are more than 8
    val writeAsMuch = if (popularSites.size > 8) 7 else popularSites.size
    // For example, 9 sites show 7 and 8 sites show all 8, so at most 8 suggestions are added.
    popularSites.subList(0, writeAsMuch).forEach { suggestedItem ->
        add(
            ListItemViewState.SuggestionListItem(
                ListItemViewState.SuggestionItem(suggestedItem.title, suggestedItem.website),
                suggestedItem.imageName
            )
        )
    }

    return this
}

public fun InventoryItem.isSharedWithMember(memberAccountId: String): Boolean =
    this.shareDetails.any { sharedFolder ->
        sharedFolder.members
            .map { member -> member.account.accountId }
            .contains(memberAccountId)
    }

/**
 * Each letter group becomes a header followed by its items sorted by title ignoring case, and
 * toSortedMap orders the sections by the letter strings.
 */
public fun List<InventoryItem>.buildInventoryItemList(
    popularSitesDataSource: PopularSitesDataSourceLocal
): List<ListItemViewState> = this
    .groupBy { item -> IndexLetterFormatter.indexLetter(item) }
    .toSortedMap()
    .flatMap { entry ->
        listOf(
            ListItemViewState.HeaderItemViewState(
                header = entry.key,
            )
        ) + entry.value
            .sortedWith { item1: InventoryItem, item2: InventoryItem ->
                String.CASE_INSENSITIVE_ORDER.compare(
                    item1.title,
                    item2.title,
                )
            }
            .map { item ->
                item.toInventoryItemViewState(popularSitesDataSource)
            }
    }

public fun InventoryItem.toInventoryItemViewState(
    popularSitesDataSource: PopularSitesDataSourceLocal
): ListItemViewState.ListInventoryItemViewState {
    // An item with no site looks up an empty string, and a null result leaves imageName null.
    val popularSite = popularSitesDataSource.getPopularSiteByWebsite(this.site ?: "")
    return ListItemViewState.ListInventoryItemViewState(
        inventoryItem = this,
        imageName = popularSite?.imageName
    )
}
