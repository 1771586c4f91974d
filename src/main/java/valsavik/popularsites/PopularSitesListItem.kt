/*
 * Each subclass passes its fixed ListItemType up to the superclass. An adapter can therefore
 * branch on type and then read site or query from the matching subclass.
 */
package valsavik.popularsites

import sharing.remote.PopularSite

/**
 * A row of the add-popular-site list: a site from the bundled library, or the row that adds an
 * account for the typed query by hand. The view type of each row is its type's ordinal.
 */
sealed class PopularSitesListItem(val type: ListItemType) {

    data class PopularSiteItem(val site: PopularSite) : PopularSitesListItem(ListItemType.POPULAR_SITE_LIST_ITEM)

    data class ManualAddItem(val query: String) : PopularSitesListItem(ListItemType.MANUAL_ADD_LIST_ITEM)

    companion object {
        /**
         * Reordering or inserting constants changes the view-type numbers adapters see.
         */
        enum class ListItemType {
            POPULAR_SITE_LIST_ITEM,
            MANUAL_ADD_LIST_ITEM,
        }
    }
}
