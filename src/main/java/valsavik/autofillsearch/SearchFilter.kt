/*
 * Narrows a list of inventory items by a search query or, failing that, by the autofill filter,
 * then turns the result into list rows. buildItems calls filterItems, which gets its query from
 * getFilterQuery: a non-blank typed query wins, then an AutofillBehavior filter, and otherwise
 * there is no filtering. Pending-share rows and popular-site suggestions are then added, depending
 * on ViewAllState flags and on whether autofill is running.
 */
package valsavik.autofillsearch

import valsavik.folder.InventoryItem
import valsavik.inventory.list.viewstate.ListItemViewState
import valsavik.inventory.list.viewstate.addPendingShareItems
import valsavik.inventory.list.viewstate.addSuggestionItems
import valsavik.inventory.list.viewstate.buildInventoryItemList
import valsavik.keyset.StringProvider
import valsavik.logging.Logger
import io.valt.valtandroid.autofill.AppBehavior
import io.valt.valtandroid.autofill.AutofillDataSourceLocal
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal

fun List<InventoryItem>.filterItems(state: ViewAllState, autofillDataSource: AutofillDataSourceLocal): List<InventoryItem> {
    var filteredItems = this
    // A null query skips filtering entirely, so the receiver list is returned as is.
    val filterQuery = state.getFilterQuery(autofillDataSource)
    if (filterQuery != null) {
        Logger.debug("filterQuery is $filterQuery")
        val adjustedMatchingItems = this.filter { item -> item.matchesSearch(filterQuery) }
        // While autofilling without a typed query, fall back to all items instead of none
        filteredItems = if(autofillDataSource.isAutofilling && state.searchQuery.isBlank() && adjustedMatchingItems.isEmpty()) {
            this
        }
        else {
            adjustedMatchingItems
        }
    }
    return filteredItems
}

private fun ViewAllState.getFilterQuery(autofillDataSource: AutofillDataSourceLocal): String? = when {
    !searchQuery.isBlank() -> {
        Logger.info("Filtering with entered search query")
        searchQuery
    }

    else -> when (val appBehavior = autofillDataSource.appBehavior) {
        is AppBehavior.AutofillBehavior -> {
            Logger.info("Filtering with Autofill filter")
            appBehavior.filter
        }

        // DefaultBehavior and a missing behavior both give null, which tells filterItems to return
        // the unfiltered list.
        AppBehavior.DefaultBehavior, null -> null
    }
}

internal fun List<InventoryItem>.buildItems(stringProvider: StringProvider, state: ViewAllState, popularSitesDataSourceLocal: PopularSitesDataSourceLocal, autofillDataSource: AutofillDataSourceLocal): List<ListItemViewState> {
    val matchingItems = filterItems(state, autofillDataSource)
    val itemList = matchingItems.buildInventoryItemList(popularSitesDataSourceLocal).toMutableList()
    // The size and emptiness tests use the unfiltered receiver, not the matches. For example, 2
    // items with a query matching neither still allow suggestions, but 3 items never do.
    // suggestionsOnlyWhenEmpty narrows this to 0 items, and autofilling always turns suggestions
    // off.
    val showSuggestions = size <= 2 && (!state.suggestionsOnlyWhenEmpty || isEmpty()) && !state.suppressSuggestions && !autofillDataSource.isAutofilling

    if (state.showPendingShares) {
        itemList.addPendingShareItems(stringProvider, state)
    }

    return if(showSuggestions) {
        // The suggestion step gets the unfiltered list as its second argument.
        itemList.addSuggestionItems(popularSitesDataSourceLocal, this)
    }
    else {
        itemList
    }
}
