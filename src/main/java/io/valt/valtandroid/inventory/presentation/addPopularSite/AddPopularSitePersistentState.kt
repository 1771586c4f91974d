/*
 * Holds the popular-site search screen's state: the shown list items, existing site entries and
 * the current query text, all empty by default.
 */
package io.valt.valtandroid.inventory.presentation.addPopularSite

import valsavik.popularsites.PopularSitesListItem
import valsavik.viewstate.PersistentState

data class AddPopularSitePersistentState(
    val listItems: List<PopularSitesListItem> = emptyList(),
    val existingItems: List<String> = emptyList(),
    val query: String = ""
) : PersistentState {
    val queryActionFactory = PopularSitesAction.StartQueryFactory
}
