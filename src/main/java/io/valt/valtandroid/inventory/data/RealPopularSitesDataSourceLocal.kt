/*
 * Reads the bundled popular_sites.json asset once, on first access, into a cached list of
 * PopularSite entries whose image ids carry the small-image prefix. Every lookup walks that list
 * in its stored order and returns the first hit, so earlier entries win ties. A package lookup
 * tries the full package name first, then falls back to single segments of the name matched as
 * titles or package names. Website matching and the filtered ranking compare only the web origins
 * of URLs.
 */
package io.valt.valtandroid.inventory.data

import android.content.Context

import com.squareup.moshi.Moshi
import sharing.remote.PopularSite
import valsavik.urls.extractWebOriginOrNull

import io.valt.valtandroid.models.data.PopularSiteLibrary

class RealPopularSitesDataSourceLocal(context: Context, moshi: Moshi) :
    PopularSitesDataSourceLocal {
    private val popularSiteLibrary: List<PopularSite> by lazy {
        context
            .assets
            .open("popular_sites.json")
            .bufferedReader()
            .use { it.readText() }
            .let {
                val library = moshi.adapter(PopularSiteLibrary::class.java).fromJson(it)
                // A null parse result fails with IllegalStateException on the first use of the
                // library, not at construction.
                check(library != null)
                library.popularSiteData
            }
            .map {
                // Every bundled site must have a valid web origin.
                checkNotNull(it.website.extractWebOriginOrNull())
                PopularSite(
                    it.title,
                    it.website,
                    it.imageId.asSmallImage(),
                    it.androidPackageNames
                )
            }
    }

    private fun String.asSmallImage(): String {
        return "${SMALL_IMAGE_PREFIX}${this}"
    }

    override fun getPopularSite(packageName: String): PopularSite? {
        val exactMatch = getPopularSiteByPackageName(packageName)
        if (exactMatch != null) {
            return exactMatch
        }
        // Generic segments are skipped, so "com.example.app" tries only "example", first as a
        // title and then as a package name.
        val filter = listOf("com", "mobile", "android", "app")
        for (word in packageName.split(".").filter { !filter.contains(it) }) {
            getPopularSiteByTitle(word)?.let { return it }
            getPopularSiteByPackageName(word)?.let { return it }
        }

        return null
    }

    fun getPopularSiteByPackageName(name: String): PopularSite? {
        for (popularSite in getPopularSiteLibraryRanked()) {
            popularSite.androidPackageNames
                ?.takeIf { it.isNotEmpty() }
                ?.forEach {
                    if (it.equals(name, ignoreCase = true)) {
                        return popularSite
                    }
                }
        }

        return null
    }

    override fun getPopularSiteByTitle(name: String): PopularSite? {
        for (popularSite in getPopularSiteLibraryRanked()) {
            if (name.equals(popularSite.title, ignoreCase = true)) {
                return popularSite
            }
        }

        return null
    }

    override fun getPopularSiteByWebsite(url: String): PopularSite? {
        for (popularSite in getPopularSiteLibraryRanked()) {
            // Every bundled website is checked to have an origin, so a URL without one never
            // matches.
            if (url.extractWebOriginOrNull() == popularSite.website.extractWebOriginOrNull()) {
                return popularSite
            }
        }

        return null
    }

    override fun getPopularSiteLibraryRanked(): List<PopularSite> = popularSiteLibrary

    override fun getPopularSiteLibraryRanked(existingUrls: List<String>): List<PopularSite> {
        val popularSites = getPopularSiteLibraryRanked()
        // Removals work on a copy, so the cached library stays whole. Each site whose origin
        // matches any existing URL is dropped, and the rest keep their rank order.
        val mutablePopularSites = popularSites.toMutableList()
        existingUrls.forEach { url ->
            popularSites.forEach { ranked ->
                if (url.extractWebOriginOrNull() == ranked.website.extractWebOriginOrNull()) {
                    mutablePopularSites.remove(ranked)
                }
            }
        }

        return mutablePopularSites
    }

    companion object {
        private const val SMALL_IMAGE_PREFIX = "ps_small_"
    }
}
