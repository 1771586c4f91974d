/*
 * Converts KeysetData to and from a JSON object for Moshi. The keyMap is read through a delegate
 * for maps from UUID to KeysetEntry, and the folder identifier through a UUID delegate. fromJson
 * keeps defaults for absent names and collects unrecognized ones. toJson writes keyMap,
 * mainFolderIdentifier and version inside writeDelegatedMap.
 */
package io.valt.valtandroid.models.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.keyset.forEachNonNullField
import valsavik.keyset.readNumber
import valsavik.keyset.writeDelegatedMap
import java.util.UUID

class KeysetDataMoshiAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        uuidDelegate: JsonAdapter<UUID>,
        mapDelegate: JsonAdapter<Map<UUID, KeysetEntry>>
    ): KeysetData {
        // An absent or delegate-null keyMap becomes an empty map.
        var keyMap: Map<UUID, KeysetEntry> = mutableMapOf()
        // This is null when the name is absent. A present value that the delegate turns into null
        // is replaced by a random UUID.
        var mainFolderIdentifier: UUID? = null
        // An object without "version" reads as version 1. A non-integer version is not caught here
        // and ends the read.
        var version = 1
        val unknownProperties = mutableMapOf<String, Any>()
    
        // A repeated name keeps its last value.
        jsonReader.forEachNonNullField { name ->
            when (name) {
                "keyMap" -> keyMap = mapDelegate.fromJson(jsonReader) ?: mutableMapOf()
                "mainFolderIdentifier" -> mainFolderIdentifier = uuidDelegate.fromJson(jsonReader) ?: UUID.randomUUID()
                "version" -> version = jsonReader.nextInt()
                // Properties this model does not know are kept as read.
                else -> jsonReader.readNumber()?.let { unknownProperties[name] = it }
            }
        }
        
        return KeysetData(
            keyMap = keyMap,
            mainFolderIdentifier = mainFolderIdentifier,
            version = version,
            unknownFields = unknownProperties
        )
    }
    
    @ToJson
    fun toJson(
        writer: JsonWriter,
        item: KeysetData,
        uuidDelegate: JsonAdapter<UUID>,
        mapDelegate: JsonAdapter<Map<UUID, KeysetEntry>>,
        anyDelegate: JsonAdapter<Any>
    ) = writer.writeDelegatedMap(item, anyDelegate) {
        writer.writeKeyMap(item.keyMap, mapDelegate)
        writer.writeMainFolderIdentifier(item.mainFolderIdentifier, uuidDelegate)
        writer.writeVersion(item.version)
    }

    fun JsonWriter.writeKeyMap(keyMap: Map<UUID, KeysetEntry>, mapDelegate: JsonAdapter<Map<UUID, KeysetEntry>>) {
        name("keyMap")
        mapDelegate.toJson(this, keyMap)
    }

    /**
     * The identifier may be null here and is passed to the delegate as it is.
     */
    fun JsonWriter.writeMainFolderIdentifier(mainFolderIdentifier: UUID?, uuidDelegate: JsonAdapter<UUID>) {
        name("mainFolderIdentifier")
        uuidDelegate.toJson(this, mainFolderIdentifier)
    }

    fun JsonWriter.writeVersion(version: Int) {
        name("version")
        value(version)
    }
}
