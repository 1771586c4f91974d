/*
 * Reads and writes an EncryptedBundle as a two-key JSON object, and both values must be non-null
 * strings. The keys may come in either order and unknown keys are skipped. toJson writes
 * encrypted_data before nonce.
 */
package io.valt.valtandroid.models.data.bluenote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter to support de serialize [EncryptedBundle]
 */
class EncryptedBundleJsonAdapter
    (
    moshi: Moshi
) : JsonAdapter<EncryptedBundle>() {
    // Capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
    // closing parenthesis.
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EncryptedBundle").append(')')
    }


    private val options: JsonReader.Options = JsonReader.Options.of("encrypted_data",
    "nonce")

    // One String adapter serves both fields.
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "encryptedData")


    public override fun fromJson(reader: JsonReader): EncryptedBundle {
        reader.beginObject()
        var encryptedData: String? = null
        var nonce: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch 0 is encrypted_data and branch 1 is nonce, following the order of the
                // names in options.
                0 -> encryptedData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "encryptedData", "encrypted_data", reader)
                1 -> nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce",
                    "nonce", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object holding only encrypted_data throws here on nonce, after the whole object has
        // already been consumed.
        return EncryptedBundle(
            encryptedData = encryptedData ?: throw Util.missingProperty("encryptedData",
                "encrypted_data", reader),
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EncryptedBundle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encrypted_data")
        stringAdapter.toJson(writer, value_.encryptedData)
        writer.name("nonce")
        stringAdapter.toJson(writer, value_.nonce)
        writer.endObject()
    }
}
