/*
 * Reads and writes a PopularSiteLibrary whose single list sits under the JSON key popular_sites.
 * Each element goes to the PopularSiteData adapter that Moshi resolves. Other keys are skipped,
 * and a missing or null list throws.
 */
package io.valt.valtandroid.models.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PopularSiteLibraryJsonAdapter
(
    moshi: Moshi
) : JsonAdapter<PopularSiteLibrary>() {
    // Capacity 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the
    // closing parenthesis.
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PopularSiteLibrary").append(')')
    }
    private val options: JsonReader.Options = JsonReader.Options.of("popular_sites")
    private val popularSiteDataListAdapter: JsonAdapter<List<PopularSiteData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PopularSiteData::class.java),
            emptySet(), "popularSiteData")

    public override fun fromJson(reader: JsonReader): PopularSiteLibrary {
        reader.beginObject()
        var popularSiteData: List<PopularSiteData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and gives an empty list; only a JSON null throws,
                    // and the error names both the property and its JSON key.
                    popularSiteData = popularSiteDataListAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("popularSiteData", "popular_sites", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors name the Kotlin property popularSiteData and the JSON key popular_sites, since
        // the two differ.
        return PopularSiteLibrary(
            popularSiteData = popularSiteData ?: throw Util.missingProperty("popularSiteData",
                "popular_sites", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PopularSiteLibrary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("popular_sites")
        popularSiteDataListAdapter.toJson(writer, value_.popularSiteData)
        writer.endObject()
    }
}
