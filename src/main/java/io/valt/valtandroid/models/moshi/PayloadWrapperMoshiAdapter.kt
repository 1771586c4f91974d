/*
 * Converts encrypted payloads to and from JSON objects for Moshi. The "type" field decides whether
 * a keyset or a folder payload is built. On write, toJson hands off to writeDelegatedMap with
 * anyDelegate, and its block calls writePayload, which writes the shared fields and then the
 * folder-only key fields through the small write helpers. On read, fromJson collects each field
 * into a local variable that starts with a default. It builds the concrete wrapper only after the
 * whole object is consumed, so field order in the JSON does not matter.
 */
package io.valt.valtandroid.models.moshi

import valsavik.keyset.EncryptedPayload
import valsavik.keyset.FolderPayloadWrapper
import valsavik.keyset.KeysetPayloadWrapper
import valsavik.keyset.StoreType
import valsavik.keyset.forEachNonNullField
import valsavik.keyset.readNumber
import valsavik.keyset.writeDelegatedMap
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.valt.valtandroid.encryption.EncryptedBundle
import io.valt.valtandroid.models.EncryptedKey
import java.util.UUID

class PayloadWrapperMoshiAdapter {

    /**
     * Moshi supplies each delegate parameter as the adapter for its type; the block passes this
     * into writePayload as the adapter whose helpers do the writing.
     */
    @ToJson
    fun toJson(
        writer: JsonWriter,
        item: EncryptedPayload,
        storeTypeDelegate: JsonAdapter<StoreType>,
        uuidDelegate: JsonAdapter<UUID>,
        encryptedBundleDelegate: JsonAdapter<EncryptedBundle>,
        encryptedKeyDelegate: JsonAdapter<Map<String, EncryptedKey>>,
        anyDelegate: JsonAdapter<Any>
    ) = writer.writeDelegatedMap(item, anyDelegate) { writePayload(writer, item, this, storeTypeDelegate, uuidDelegate, encryptedBundleDelegate, encryptedKeyDelegate) }

    /**
     * Every payload gets type, version, identifier and encryptedBundle in that order; only a
     * FolderPayloadWrapper then adds keyVersion and encryptedKeys.
     */
    private fun writePayload(
        writer: JsonWriter,
        item: EncryptedPayload,
        adapter: PayloadWrapperMoshiAdapter,
        storeTypeDelegate: JsonAdapter<StoreType>,
        uuidDelegate: JsonAdapter<UUID>,
        encryptedBundleDelegate: JsonAdapter<EncryptedBundle>,
        encryptedKeyDelegate: JsonAdapter<Map<String, EncryptedKey>>
    ) = adapter.apply {
        writeType(writer, item.type,  storeTypeDelegate)
        writeVersion(writer, item.version)
        writeIdentifier(writer, item.identifier, uuidDelegate)
        writeEncryptedBundle(writer, item.encryptedBundle, encryptedBundleDelegate)
        when (item) {
            is FolderPayloadWrapper -> {
                writeKeyVersion(writer, item.keyVersion)
                writeEncryptedKeys(writer, item.encryptedKey, encryptedKeyDelegate)
            }
            is KeysetPayloadWrapper -> Unit
        }
    }

    private fun writeType(writer: JsonWriter, type: StoreType, storeTypeDelegate: JsonAdapter<StoreType>) {
        writer.name("type")
        storeTypeDelegate.toJson(writer, type)
    }

    private fun writeVersion(writer: JsonWriter, version: Int) {
        writer.name("version")
        writer.value(version)
    }

    private fun writeIdentifier(writer: JsonWriter, identifier: UUID, uuidDelegate: JsonAdapter<UUID>) {
        writer.name("identifier")
        uuidDelegate.toJson(writer, identifier)
    }

    private fun writeKeyVersion(writer: JsonWriter, keyVersion: Long?) {
        writer.name("keyVersion")
        writer.value(keyVersion)
    }

    private fun writeEncryptedBundle(writer: JsonWriter, encryptedBundle: EncryptedBundle, encryptedBundleDelegate: JsonAdapter<EncryptedBundle>) {
        writer.name("encryptedBundle")
        encryptedBundleDelegate.toJson(writer, encryptedBundle)
    }

    private fun writeEncryptedKeys(writer: JsonWriter, encryptedKey: Map<String, EncryptedKey>?, encryptedKeyDelegate: JsonAdapter<Map<String, EncryptedKey>>) {
        writer.name("encryptedKeys")
        encryptedKeyDelegate.toJson(writer, encryptedKey)
    }

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        storeTypeDelegate: JsonAdapter<StoreType>,
        uuidDelegate: JsonAdapter<UUID>,
        encryptedBundleDelegate: JsonAdapter<EncryptedBundle>,
        encryptedKeyDelegate: JsonAdapter<Map<String, EncryptedKey>>
    ): EncryptedPayload {
        // Missing fields fall back to these defaults: no "type" gives a keyset, no "version" gives
        // 1, and no "encryptedBundle" gives a bundle of two empty strings.
        var type: StoreType = StoreType.KEYSET
        var version = 1
        // With no "identifier" field, this stays null and checkNotNull below throws
        // IllegalStateException; a present field whose delegate returns null gets a random UUID
        // instead.
        var identifier: UUID? = null
        var encryptedBundle: EncryptedBundle = EncryptedBundle("", "")
        var keyVersion: Long? = null
        var encryptedKey: Map<String, EncryptedKey>? = null
        // Fields not known to this adapter are kept as extras
        val extras = mutableMapOf<String, Any>()

        jsonReader.forEachNonNullField { name ->
            when (name) {
                "type" -> type = storeTypeDelegate.fromJson(jsonReader) ?: StoreType.KEYSET
                "version" -> version = jsonReader.nextInt()
                "identifier" -> identifier = uuidDelegate.fromJson(jsonReader) ?: UUID.randomUUID()
                "encryptedBundle" -> encryptedBundle = encryptedBundleDelegate.fromJson(jsonReader) ?: EncryptedBundle("", "")
                "keyVersion" -> keyVersion = jsonReader.nextLong()
                "encryptedKeys" -> encryptedKey = encryptedKeyDelegate.fromJson(jsonReader)
                else -> jsonReader.readNumber()?.let { extras[name] = it }
            }
        }

        // Example: an object whose type decodes to PASSWORD with keyVersion 3 and no encryptedKeys
        // yields a FolderPayloadWrapper with keyVersion 3 and encryptedKey null; keyVersion and
        // encryptedKeys read for a KEYSET are dropped.
        return when (type) {
            StoreType.KEYSET -> KeysetPayloadWrapper(
                version = version,
                identifier = checkNotNull(identifier),
                encryptedBundle = encryptedBundle,
                unknownFields = extras
            )
            StoreType.PASSWORD -> FolderPayloadWrapper(
                version = version,
                identifier = checkNotNull(identifier),
                encryptedBundle = encryptedBundle,
                keyVersion = keyVersion,
                encryptedKey = encryptedKey,
                unknownFields = extras
            )
        }
    }
}
