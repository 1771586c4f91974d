/*
 * Converts a PersistedInventoryItem to and from a JSON object for Moshi. Moshi passes in adapters
 * for Date, UUID, Otp, ItemType and string maps, and those values are read and written through
 * them. fromJson starts from defaults, overwrites them as each known name arrives, and builds the
 * item once the object has been read. toJson writes the known properties through small JsonWriter
 * helpers inside writeDelegatedMap. Every name the helpers write is one that fromJson handles.
 */
package io.valt.valtandroid.models.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import valsavik.keyset.ItemType
import valsavik.keyset.PersistedInventoryItem
import valsavik.keyset.forEachNonNullField
import valsavik.keyset.readNumber
import valsavik.keyset.writeDelegatedMap
import valsavik.logging.Logger
import io.valt.valtandroid.models.Otp
import java.util.Date
import java.util.UUID

class InventoryItemMoshiAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        dateDelegate: JsonAdapter<Date>,
        uuidDelegate: JsonAdapter<UUID>,
        otpDelegate: JsonAdapter<Otp>,
        mapDelegate: JsonAdapter<Map<String, String>>,
        typeDelegate: JsonAdapter<ItemType>
    ): PersistedInventoryItem {
        // Title and password default to empty strings, while username, site and notes default to
        // null.
        var title = ""
        var password = ""
        var username: String? = null
        var site: String? = null
        var notes: String? = null
        // Both dates default to the moment fromJson starts, so an object that lacks them reads as
        // created and changed at read time. A date the delegate turns into null gets the same
        // fallback.
        var timestampSeconds = Date()
        var createdAtSeconds = Date()
        // This stays null only when no "identifier" name appears, and checkNotNull below then
        // throws IllegalStateException. A present value that the delegate turns into null is
        // replaced with a random UUID instead.
        var identifier: UUID? = null
        var isDeleted = false
        var expirationYear: Int? = null
        var expirationMonth: Int? = null
        var type: ItemType? = null
        // An absent or delegate-null "fields" gives an empty map, so the item never receives null
        // here.
        var fields: Map<String, String> = mutableMapOf()
        var otp: Otp? = null
        // Filled only by the else branch below, and only when readNumber returns non-null.
        val unknownProperties = mutableMapOf<String, Any>()

        // Every branch assigns, so a name repeated in the object keeps its last value. Each branch
        // reads its value, which leaves the reader at the next name. Unlike "deleted", a
        // non-integer expirationYear or expirationMonth is not caught, and it ends the whole read.
        jsonReader.forEachNonNullField { name ->
            when (name) {
                "title" -> title = jsonReader.nextString()
                "password" -> password = jsonReader.nextString()
                "username" -> username = jsonReader.nextString()
                "site" -> site = jsonReader.nextString()
                "notes" -> notes = jsonReader.nextString()
                "timestampSeconds" -> timestampSeconds = dateDelegate.fromJson(jsonReader) ?: Date()
                "createdAtSeconds" -> createdAtSeconds = dateDelegate.fromJson(jsonReader) ?: Date()
                "identifier" -> identifier = uuidDelegate.fromJson(jsonReader) ?: UUID.randomUUID()
                "deleted" -> try {
                    isDeleted = jsonReader.nextBoolean()
                } catch (e: JsonDataException) {
                    // A malformed flag is logged and left at its default.
                    Logger.log(e, "deleted was not a boolean")
                }
                "expirationYear" -> expirationYear = jsonReader.nextInt()
                "expirationMonth" -> expirationMonth = jsonReader.nextInt()
                "type" -> type = typeDelegate.fromJson(jsonReader)
                "fields" -> fields = mapDelegate.fromJson(jsonReader) ?: mutableMapOf()
                "otp" -> otp = otpDelegate.fromJson(jsonReader)
                // Properties this model does not know are kept as read.
                else -> jsonReader.readNumber()?.let { unknownProperties[name] = it }
            }
        }
        // Example: an object holding only identifier and title gives an empty password. Username,
        // site, notes, type, otp and both expiration parts are null, deleted is false, fields is
        // empty, and both dates equal the read time.
        return PersistedInventoryItem(
            identifier = checkNotNull(identifier),
            title = title,
            password = password,
            username = username,
            site = site,
            otp = otp,
            notes = notes,
            createdAtSeconds = createdAtSeconds,
            timestampSeconds = timestampSeconds,
            deleted = isDeleted,
            type = type,
            expirationMonth = expirationMonth,
            expirationYear = expirationYear,
            fields = fields,
            unknownFields = unknownProperties
        )
    }
    
    /**
     * Moshi supplies each delegate parameter. The order of the calls below sets the key order of
     * the output, from title first to expirationMonth last.
     */
    @ToJson
    fun toJson(
        writer: JsonWriter,
        item: PersistedInventoryItem,
        dateDelegate: JsonAdapter<Date>,
        uuidDelegate: JsonAdapter<UUID>,
        otpDelegate: JsonAdapter<Otp>,
        typeDelegate: JsonAdapter<ItemType>,
        stringMapDelegate: JsonAdapter<Map<String, String>>,
        anyDelegate: JsonAdapter<Any>
    ) = writer.writeDelegatedMap(item, anyDelegate) {
        // Nullable values such as username reach value() as null, which writes a JSON null unless
        // the writer is set to drop nulls.
        writer.writeTitle(item.title)
        writer.writePassword(item.password)
        writer.writeUsername(item.username)
        writer.writeSite(item.site)
        writer.writeNotes(item.notes)
        writer.writeTimestampSeconds(item.timestampSeconds, dateDelegate)
        writer.writeCreatedAtSeconds(item.createdAtSeconds, dateDelegate)
        writer.writeIdentifier(item.identifier, uuidDelegate)
        writer.writeDeleted(item.deleted)
        writer.writeFields(item.fields, stringMapDelegate)
        writer.writeOtp(item.otp, otpDelegate)
        writer.writeType(item.type, typeDelegate)
        writer.writeExpirationYear(item.expirationYear)
        writer.writeExpirationMonth(item.expirationMonth)
    }

    /**
     * These helpers are member extensions, so they can be called only where an adapter instance is
     * in scope, as in toJson. Each writes the name before its value, as JsonWriter requires inside
     * an object.
     */
    fun JsonWriter.writeCreatedAtSeconds(createdAtSeconds: Date, dateDelegate: JsonAdapter<Date>) {
        name("createdAtSeconds")
        dateDelegate.toJson(this, createdAtSeconds)
    }

    fun JsonWriter.writeDeleted(deleted: Boolean) {
        name("deleted")
        value(deleted)
    }

    fun JsonWriter.writeExpirationMonth(expirationMonth: Int?) {
        name("expirationMonth")
        value(expirationMonth)
    }

    fun JsonWriter.writeExpirationYear(expirationYear: Int?) {
        name("expirationYear")
        value(expirationYear)
    }

    fun JsonWriter.writeFields(fields: Map<String, String>, stringMapDelegate: JsonAdapter<Map<String, String>>) {
        name("fields")
        stringMapDelegate.toJson(this, fields)
    }

    fun JsonWriter.writeIdentifier(identifier: UUID, uuidDelegate: JsonAdapter<UUID>) {
        name("identifier")
        uuidDelegate.toJson(this, identifier)
    }

    fun JsonWriter.writeNotes(notes: String?) {
        name("notes")
        value(notes)
    }

    /**
     * A null otp is handed to the delegate unchanged.
     */
    fun JsonWriter.writeOtp(otp: Otp?, otpDelegate: JsonAdapter<Otp>) {
        name("otp")
        otpDelegate.toJson(this, otp)
    }

    fun JsonWriter.writePassword(password: String) {
        name("password")
        value(password)
    }

    fun JsonWriter.writeSite(site: String?) {
        name("site")
        value(site)
    }

    fun JsonWriter.writeTimestampSeconds(timestampSeconds: Date, dateDelegate: JsonAdapter<Date>) {
        name("timestampSeconds")
        dateDelegate.toJson(this, timestampSeconds)
    }

    fun JsonWriter.writeTitle(title: String) {
        name("title")
        value(title)
    }

    fun JsonWriter.writeType(type: ItemType?, typeDelegate: JsonAdapter<ItemType>) {
        name("type")
        typeDelegate.toJson(this, type)
    }

    fun JsonWriter.writeUsername(username: String?) {
        name("username")
        value(username)
    }
}
