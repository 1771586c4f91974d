/*
 * Reads and writes EncryptedKey as a JSON object with exactly three required string fields.
 * fromJson matches each name against a fixed options table and skips unknown names. It rejects
 * explicit nulls and missing fields with Moshi errors. toJson writes the three fields in a fixed
 * order.
 */
package io.valt.valtandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EncryptedKeyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EncryptedKey>() {
    /**
     * The order here fixes the indices that selectName returns: 0 is the data, 1 the nonce and 2
     * the sharer key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("base64EncryptedData", "base64Nonce", "base64SharerPublicKey")

    /**
     * One nullable String adapter serves all three fields, so a JSON null comes back as null and
     * is caught by the elvis throws below.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "base64EncryptedData")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EncryptedKey" + ")"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): EncryptedKey {
        var base64EncryptedData: String? = null
        var base64Nonce: String? = null
        var base64SharerPublicKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last one wins.
                    base64EncryptedData =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "base64EncryptedData", "base64EncryptedData", reader
                        )
                }
                1 -> {
                    base64Nonce =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "base64Nonce", "base64Nonce", reader
                        )
                }
                2 -> {
                    base64SharerPublicKey =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "base64SharerPublicKey", "base64SharerPublicKey", reader
                        )
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here and raises missingProperty. For example,
        // an object with only the data and nonce fails on base64SharerPublicKey.
        return EncryptedKey(
            base64EncryptedData = base64EncryptedData ?: throw Util.missingProperty(
                "base64EncryptedData",
                "base64EncryptedData",
                reader
            ),
            base64Nonce = base64Nonce ?: throw Util.missingProperty(
                "base64Nonce",
                "base64Nonce",
                reader
            ),
            base64SharerPublicKey = base64SharerPublicKey ?: throw Util.missingProperty(
                "base64SharerPublicKey", "base64SharerPublicKey", reader
            )
        )
    }

    /**
     * Every field is written unconditionally, since none of them is optional.
     */
    override fun toJson(writer: JsonWriter, value_: EncryptedKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base64EncryptedData")
        stringAdapter.toJson(writer, value_.base64EncryptedData)

        writer.name("base64Nonce")
        stringAdapter.toJson(writer, value_.base64Nonce)

        writer.name("base64SharerPublicKey")
        stringAdapter.toJson(writer, value_.base64SharerPublicKey)

        writer.endObject()
    }
}
