/*
 * Reads and writes EncryptedBundle as a JSON object with two string fields, handing each value to
 * Moshi's String adapter. fromJson accepts the keys in any order and skips unknown names. It
 * builds the bundle only after the object closes, so a null or missing field fails with Moshi's
 * errors and never yields a partial bundle.
 */
package io.valt.valtandroid.encryption

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class EncryptedBundleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EncryptedBundle>() {
    /**
     * The order of the names here sets what selectName returns: 0 for the data, 1 for the nonce,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("base64EncryptedData", "base64Nonce")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "base64EncryptedData")

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("EncryptedBundle").append(')')
        }

    override fun fromJson(reader: JsonReader): EncryptedBundle {
        var base64EncryptedData: String? = null
        var base64Nonce: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    base64EncryptedData =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("base64EncryptedData", "base64EncryptedData", reader)

                1 ->
                    base64Nonce = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("base64Nonce", "base64Nonce", reader)

                -1 -> {
                    // The name and the value are skipped together, so the reader stays lined up on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared; for example {"base64Nonce":"x"} throws
        // missingProperty for base64EncryptedData.
        return EncryptedBundle(
            base64EncryptedData = base64EncryptedData
                ?: throw Util.missingProperty("base64EncryptedData", "base64EncryptedData", reader),
            base64Nonce =
                base64Nonce ?: throw Util.missingProperty("base64Nonce", "base64Nonce", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EncryptedBundle?) {
        // Null is rejected, so a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base64EncryptedData")
        stringAdapter.toJson(writer, value.base64EncryptedData)
        writer.name("base64Nonce")
        stringAdapter.toJson(writer, value.base64Nonce)
        writer.endObject()
    }
}
