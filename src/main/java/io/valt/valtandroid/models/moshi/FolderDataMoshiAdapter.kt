package io.valt.valtandroid.models.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import valsavik.keyset.forEachNonNullField
import valsavik.keyset.readNumber
import valsavik.keyset.writeDelegatedMap
import valsavik.logging.Logger
import java.util.UUID

/**
 * Provides support for parsing a folder out of its JSON representation and back, using Moshi's
 * adaptive types.
 */
class FolderDataMoshiAdapter {

    fun writeIdentifier(writer: JsonWriter, identifier: UUID, uuidDelegate: JsonAdapter<UUID>) {
        writer.name("identifier")
        uuidDelegate.toJson(writer,identifier)
    }

    fun writeIsMainFolder(writer: JsonWriter, isMainFolder: Boolean) {
        writer.name("isMainFolder")
        writer.value(isMainFolder)
    }

    fun writeItems(writer: JsonWriter, items: List<PersistedInventoryItem>, inventoryListDelegate: JsonAdapter<List<PersistedInventoryItem>>) {
        writer.name("items")
        inventoryListDelegate.toJson(writer, items)
    }

    fun writeVersion(writer: JsonWriter, version: Int) {
        writer.name("version")
        writer.value(version.toLong())
    }

    /**
     * Parse a `Folder` out of its JSON representation into its data class representation.
     * @param jsonReader the reader to parse from
     * @param uuidDelegate the raw moshi type adapter for `UUID`s
     * @param inventoryListDelegate the formatted moshi type adapter for a list of [PersistedInventoryItem]
     * @return the parsed folder
     */
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        uuidDelegate: JsonAdapter<UUID>,
        inventoryListDelegate: JsonAdapter<List<PersistedInventoryItem>>
    ): PersistedInventoryFolder {
        // Defaults apply when a key is absent or null: not main folder, version 1, empty item
        // list.
        var identifier: UUID? = null
        var isMainFolder = false
        var version = 1
        var items: List<PersistedInventoryItem> = listOf()
        val unknownFields: MutableMap<String, Any> = mutableMapOf()

        // Null-valued fields are skipped, so a null identifier leaves it unset and checkNotNull
        // then throws.
        jsonReader.forEachNonNullField { fieldName ->
            when (fieldName) {
                "identifier" -> identifier = uuidDelegate.fromJson(jsonReader) ?: UUID.randomUUID()
                "isMainFolder" -> try { isMainFolder = jsonReader.nextBoolean() } catch (e: JsonDataException) { Logger.warn(e, "isMainFolder was not a boolean") }
                "version" -> version = jsonReader.nextInt()
                "items" -> items = inventoryListDelegate.fromJson(jsonReader) ?: listOf()
                else -> jsonReader.readNumber()?.let { unknownFields[fieldName] = it }
            }
        }

        // Throws IllegalStateException when no usable identifier field was present.
        return PersistedInventoryFolder(
            identifier = checkNotNull(identifier),
            isMainFolder = isMainFolder,
            version = version,
            items = items,
            unknownFields = unknownFields
        )
    }

    /**
     * Formats the folder into its JSON representation.
     * @param writer the writer to format into
     * @param item the folder to format
     * @param uuidDelegate the raw moshi type adapter for `UUID`s
     * @param inventoryListDelegate the formatted moshi type adapter for a list of [PersistedInventoryItem]
     * @param anyDelegate the raw moshi type adapter for `Any`
     */
    @ToJson
    fun toJson(
        writer: JsonWriter,
        item: PersistedInventoryFolder,
        uuidDelegate: JsonAdapter<UUID>,
        inventoryListDelegate: JsonAdapter<List<PersistedInventoryItem>>,
        anyDelegate: JsonAdapter<Any>
    ) {
        // Writes the unknown fields through anyDelegate around these known keys, keeping fields
        // this version does not model.
        writer.writeDelegatedMap(item, anyDelegate) {
            writeIdentifier(writer, item.identifier, uuidDelegate)
            writeIsMainFolder(writer, item.isMainFolder)
            writeVersion(writer, item.version)
            writeItems(writer, item.items, inventoryListDelegate)
        }
    }
}
