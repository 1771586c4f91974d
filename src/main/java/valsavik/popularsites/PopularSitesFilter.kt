/*
 * Builds the search-result state for the add-popular-site screen. buildSearchResults fetches the
 * ranked library from the local data source, narrows it with filterSites, and wraps each site as a
 * row. For any non-empty query it puts a manual-add row first.
 */
package valsavik.popularsites

import valsavik.popularsites.PopularSitesListItem.ManualAddItem
import valsavik.popularsites.PopularSitesListItem.PopularSiteItem
import sharing.remote.PopularSite
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.presentation.addPopularSite.AddPopularSitePersistentState
import java.net.URI

class PopularSitesFilter(private val dataSource: PopularSitesDataSourceLocal) {

    fun filterSites(popularSiteLibraryRanked: List<PopularSite>, query: String): List<PopularSite> {
        // A blank query returns the ranked list unchanged.
        return if(query.isNotBlank()) {
            popularSiteLibraryRanked.filter { popularSite ->
                val title = popularSite.title.uppercase()

                // Only the URL path is matched, not the host: for a website ending in /login the
                // path is /login. URI.create throws IllegalArgumentException on a malformed
                // website.
                val path = URI.create(popularSite.website).path.uppercase()
                val upperCaseQuery = query.uppercase()

                // Both sides are uppercased, so matching ignores case.
                title.contains(upperCaseQuery) || path.contains(upperCaseQuery)
            }
        } else
            popularSiteLibraryRanked
    }

    fun buildSearchResults(
        query: String,
        existingItems: List<String>
    ): AddPopularSitePersistentState {
        // A query of spaces is non-empty but blank, so it gets the full unfiltered library plus a
        // manual-add row for the spaces.
        val popularSites = if (query.isNotEmpty()) {
            filterSites(dataSource.getPopularSiteLibraryRanked(), query)
        } else {
            filterSites(dataSource.getPopularSiteLibraryRanked(existingItems), query)
        }

        val items = popularSites.map { PopularSiteItem(it) }.toMutableList<PopularSitesListItem>()
        if (query.isNotEmpty()) {
            // The manual-add row always sits at index 0, above the matched sites.
            items.add(0, ManualAddItem(query))
        }
        return AddPopularSitePersistentState(items, existingItems, query)
    }
}
