/*
 * Holds one popular site read from JSON keys title, website, androidPackageNames and imageId;
 * every field is non-null.
 */
package io.valt.valtandroid.models.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSiteData (
    @Json(name = "title")val title: String,
    @Json(name = "website")val website: String,
    @Json(name = "androidPackageNames")val androidPackageNames: List<String>,
    @Json(name = "imageId")val imageId: String
)
