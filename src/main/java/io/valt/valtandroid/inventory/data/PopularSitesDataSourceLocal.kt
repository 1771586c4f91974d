/*
 * Read-only lookups over a ranked library of popular sites: the whole list, the list filtered
 * against known URLs, or single matches by package name, title or website.
 */
package io.valt.valtandroid.inventory.data

import sharing.remote.PopularSite

interface PopularSitesDataSourceLocal {
    fun getPopularSiteLibraryRanked(): List<PopularSite>
    fun getPopularSiteLibraryRanked(existingUrls: List<String>): List<PopularSite>
    fun getPopularSite(packageName: String): PopularSite?
    fun getPopularSiteByTitle(name: String): PopularSite?
    fun getPopularSiteByWebsite(url: String): PopularSite?
}
