/*
 * Converts PublicKey to and from a JSON object with a single keyData field, passing the bytes
 * through the ByteArray adapter that the Moshi instance supplies. Reading accepts the keys in any
 * order, skips unrecognised ones, and fails if keyData is null or absent. Writing rejects a null
 * PublicKey.
 */
package io.valt.valtandroid.encryption

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class PublicKeyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublicKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keyData")

    /**
     * How the bytes look in JSON depends on the ByteArray adapter registered with this Moshi
     * instance, not on this class.
     */
    private val byteArrayAdapter: JsonAdapter<ByteArray> =
        moshi.adapter(ByteArray::class.java, emptySet(), "keyData")

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("PublicKey").append(')')
        }

    override fun fromJson(reader: JsonReader): PublicKey {
        var keyData: ByteArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    keyData =
                        byteArrayAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("keyData", "keyData", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"other":1} the loop skips the only pair, keyData stays null, and missingProperty is
        // thrown.
        return PublicKey(
            keyData = keyData ?: throw Util.missingProperty("keyData", "keyData", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PublicKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyData")
        byteArrayAdapter.toJson(
            writer,
            value.keyData,
        )
        writer.endObject()
    }
}
