package io.valt.valtandroid.encryption

import valsavik.ib.JsonAdapter
import valsavik.ib.JsonReader
import valsavik.ib.JsonWriter
import valsavik.ib.Moshi
import valsavik.jb.Util
import valsavik.vd.Y

@OptIn(ExperimentalStdlibApi::class)
class EncryptedBundleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EncryptedBundle>() {
    private val options: JsonReader.Options = JsonReader.Options.a("base64EncryptedData", "base64Nonce")

    private val stringAdapter: JsonAdapter<String> =
        moshi.f(String::class.java, Y.e(), "base64EncryptedData")

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("EncryptedBundle").append(')')
        }

    /**
     * Either key may appear in any order; unknown keys are skipped, and a missing or null key
     * fails once the object is closed.
     */
    override fun fromJson(reader: JsonReader): EncryptedBundle {
        var base64EncryptedData: String? = null
        var base64Nonce: String? = null
        reader.C()

        while (reader.k()) {
            when (reader.Q(options)) {
                // An explicit JSON null for this field throws at once rather than being kept as
                // absent.
                0 ->
                    base64EncryptedData =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.w("base64EncryptedData", "base64EncryptedData", reader)

                1 ->
                    base64Nonce = stringAdapter.fromJson(reader)
                        ?: throw Util.w("base64Nonce", "base64Nonce", reader)

                -1 -> {
                    reader.h0()
                    reader.X()
                }
            }
        }
        reader.y()
        // Absent keys are only detected here, once the whole object has been consumed.
        return EncryptedBundle(
            base64EncryptedData = base64EncryptedData
                ?: throw Util.o("base64EncryptedData", "base64EncryptedData", reader),
            base64Nonce =
                base64Nonce ?: throw Util.o("base64Nonce", "base64Nonce", reader),
        )
    }

    /**
     * A null value is rejected, so nullable fields need this adapter wrapped in nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: EncryptedBundle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same names that the options table reads back.
        writer.b()
        writer.o("base64EncryptedData")
        stringAdapter.toJson(writer, value.base64EncryptedData)
        writer.o("base64Nonce")
        stringAdapter.toJson(writer, value.base64Nonce)
        writer.m()
    }
}
