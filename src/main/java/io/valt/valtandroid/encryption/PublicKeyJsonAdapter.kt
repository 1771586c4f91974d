package io.valt.valtandroid.encryption

import valsavik.ib.JsonAdapter
import valsavik.ib.JsonReader
import valsavik.ib.JsonWriter
import valsavik.ib.Moshi
import valsavik.jb.Util
import valsavik.vd.Y

@OptIn(ExperimentalStdlibApi::class)
class PublicKeyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PublicKey>() {
    private val options: JsonReader.Options = JsonReader.Options.a("keyData")

    private val byteArrayAdapter: JsonAdapter<ByteArray> =
        moshi.f(ByteArray::class.java, Y.e(), "keyData")

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("PublicKey").append(')')
        }

    /**
     * There is only one known key; any other names are skipped, and a missing or null keyData
     * throws.
     */
    override fun fromJson(reader: JsonReader): PublicKey {
        var keyData: ByteArray? = null
        reader.C()
        while (reader.k()) {
            when (reader.Q(options)) {
                0 ->
                    keyData =
                        byteArrayAdapter.fromJson(reader)
                            ?: throw Util.w("keyData", "keyData", reader)

                -1 -> {
                    // Skips both the unknown name and its value, whatever that value's shape, so
                    // the loop stays aligned.
                    reader.h0()
                    reader.X()
                }
            }
        }
        reader.y()
        return PublicKey(
            keyData = keyData ?: throw Util.o("keyData", "keyData", reader),
        )
    }

    /**
     * Null is not written as JSON null here; callers must use nullSafe for that.
     */
    override fun toJson(writer: JsonWriter, value: PublicKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.o("keyData")
        byteArrayAdapter.toJson(
            writer,
            value.keyData,
        )
        writer.m()
    }
}
