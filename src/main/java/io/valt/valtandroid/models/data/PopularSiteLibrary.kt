/*
 * Wraps the list of PopularSiteData found under the JSON key popular_sites.
 */
package io.valt.valtandroid.models.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSiteLibrary(
    @Json(name = "popular_sites")
    val popularSiteData: List<PopularSiteData>,
)
