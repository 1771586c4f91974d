/*
 * Converts QuotaInfo to and from a JSON object with integer fields maxItems and maxDevices, using
 * one shared Int adapter for both fields.
 */
package io.valt.valtandroid.quota

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuotaInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QuotaInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("maxItems", "maxDevices")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxItems")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("QuotaInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): QuotaInfo {
    var maxItems: Int? = null
    var maxDevices: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the field's index in options, or -1 for any other name, whose value is
      // skipped so that unknown fields are tolerated.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null in either field throws; a repeated key overwrites the value read earlier.
        0 -> maxItems = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxItems", "maxItems", reader)
        1 -> maxDevices = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDevices", "maxDevices",
            reader)
      }
    }
    reader.endObject()
    // Both fields are required: if either never appeared, missingProperty throws, so
    // {"maxItems":5} fails on maxDevices.
    return QuotaInfo(
        maxItems = maxItems ?: throw Util.missingProperty("maxItems", "maxItems", reader),
        maxDevices = maxDevices ?: throw Util.missingProperty("maxDevices", "maxDevices", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuotaInfo?) {
    // Null is rejected here; to write null values, wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxItems")
    intAdapter.toJson(writer, value_.maxItems)
    writer.name("maxDevices")
    intAdapter.toJson(writer, value_.maxDevices)
    writer.endObject()
  }
}
