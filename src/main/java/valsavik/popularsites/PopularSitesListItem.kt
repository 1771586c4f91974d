package valsavik.popularsites

import sharing.remote.PopularSite

/**
 * A row of the popular-site list: a bundled site, or the entry that adds an account under the
 * typed query.
 */
sealed class PopularSitesListItem(val type: ListItemType) {
    data class PopularSiteItem(val site: PopularSite) : PopularSitesListItem(ListItemType.POPULAR_SITE_LIST_ITEM)

    data class ManualAddItem(val query: String) : PopularSitesListItem(ListItemType.MANUAL_ADD_LIST_ITEM)

    companion object {
        enum class ListItemType { POPULAR_SITE_LIST_ITEM, MANUAL_ADD_LIST_ITEM }
    }
}
