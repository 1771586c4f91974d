/*
 * Converts a KeysetEntry, made of a base64SecretKey string, a timestamp and a deleted flag, to and
 * from a JSON object for Moshi. fromJson fills in defaults, replaces them as names arrive and
 * keeps unrecognized properties. toJson writes the three known properties through member extension
 * helpers inside writeDelegatedMap.
 */
package io.valt.valtandroid.models.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import valsavik.keyset.KeysetEntry
import valsavik.keyset.forEachNonNullField
import valsavik.keyset.readNumber
import valsavik.keyset.writeDelegatedMap
import valsavik.logging.Logger
import java.util.Date

class KeysetEntryMoshiAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        dateDelegate: JsonAdapter<Date>
    ): KeysetEntry {
        // With no "base64SecretKey" name, the key stays empty, and nothing here rejects that.
        var base64SecretKey = ""
        // An absent timestamp and one the delegate turns into null both become the time of
        // reading, so such an entry looks freshly changed.
        var timestampSeconds = Date()
        var deleted = false
        val unknownProperties = mutableMapOf<String, Any>()
        
        // A repeated name keeps its last value, since every branch simply assigns.
        jsonReader.forEachNonNullField { name ->
            when (name) {
                "timestampSeconds" -> timestampSeconds = dateDelegate.fromJson(jsonReader) ?: Date()
                "base64SecretKey" -> base64SecretKey = jsonReader.nextString()
                "deleted" -> try {
                    deleted = jsonReader.nextBoolean()
                } catch (e: JsonDataException) {
                    // A malformed flag is logged and left at its default.
                    Logger.log(e, "deleted was not a boolean")
                }
                // Properties this model does not know are kept as read.
                else -> jsonReader.readNumber()?.let { unknownProperties[name] = it }
            }
        }

        return KeysetEntry(
            base64SecretKey = base64SecretKey,
            timestampSeconds = timestampSeconds,
            unknownFields = unknownProperties,
            deleted = deleted
        )
    }
    
    /**
     * The write order is base64SecretKey, timestampSeconds, then deleted. These are the same three
     * names fromJson reads, so the known fields of an entry written here come back the same.
     */
    @ToJson
    fun toJson(writer: JsonWriter, item: KeysetEntry, dateDelegate: JsonAdapter<Date>, anyDelegate: JsonAdapter<Any>) =
        writer.writeDelegatedMap(item, anyDelegate) {
            writer.writeBase64SecretKey(item.base64SecretKey)
            writer.writeTimestampSeconds(item.timestampSeconds, dateDelegate)
            writer.writeDeleted(item.deleted)
        }

    /**
     * Each helper writes the name before its value, as JsonWriter requires inside an object. Being
     * member extensions, they are callable only with an adapter in scope.
     */
    fun JsonWriter.writeBase64SecretKey(base64SecretKey: String) {
        name("base64SecretKey")
        value(base64SecretKey)
    }

    fun JsonWriter.writeDeleted(deleted: Boolean) {
        name("deleted")
        value(deleted)
    }

    fun JsonWriter.writeTimestampSeconds(timestampSeconds: Date, dateDelegate: JsonAdapter<Date>) {
        name("timestampSeconds")
        dateDelegate.toJson(this, timestampSeconds)
    }
}
