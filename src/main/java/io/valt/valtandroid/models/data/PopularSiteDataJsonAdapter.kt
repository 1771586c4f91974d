/*
 * Reads and writes a PopularSiteData as a JSON object, using adapters that Moshi supplies for
 * String and List<String>. fromJson matches each key against a prebuilt option table and collects
 * the values in nullable locals in whatever order the keys arrive. It builds the object only after
 * the closing brace, so a missing key and an explicit null fail with different errors. toJson
 * writes the four keys in a fixed order.
 */
package io.valt.valtandroid.models.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter to support de serialize [PopularSiteData]
 */
class PopularSiteDataJsonAdapter
    (
        moshi: Moshi
    ) : JsonAdapter<PopularSiteData>() {
    // Capacity 37 is the exact length: 21 characters for the prefix, 15 for the class name and 1
    // for the closing parenthesis.
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PopularSiteData").append(')')
    }

    // The index order here fixes the branch numbers 0 to 3 in fromJson.
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "website", "androidPackageNames", "imageId")

    // One String adapter serves title, website and imageId.
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val androidPackageNamesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "androidPackageNames")

    public override fun fromJson(reader: JsonReader): PopularSiteData {
        reader.beginObject()

        var title: String? = null
        var website: String? = null
        var androidPackageNames: List<String>? = null
        var imageId: String? = null
        // A repeated key overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                1 -> {
                    website = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("website"
                        , "website", reader)
                }
                2 -> {
                    androidPackageNames = androidPackageNamesAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("androidPackageNames", "androidPackageNames",
                                reader)
                }
                3 -> {
                    imageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId",
                        "imageId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty here
        // rather than unexpectedNull.
        return PopularSiteData(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            website = website ?: throw Util.missingProperty("website", "website", reader),
            androidPackageNames = androidPackageNames ?: throw
                Util.missingProperty("androidPackageNames", "androidPackageNames", reader),
            imageId = imageId ?: throw Util.missingProperty("imageId", "imageId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PopularSiteData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("website")
        stringAdapter.toJson(writer, value_.website)
        writer.name("androidPackageNames")
        androidPackageNamesAdapter.toJson(writer, value_.androidPackageNames)
        writer.name("imageId")
        stringAdapter.toJson(writer, value_.imageId)
        writer.endObject()
    }
}
