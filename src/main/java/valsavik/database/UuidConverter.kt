/*
 * Converts UUIDs to their canonical text and back; fromString throws on malformed input.
 */
package valsavik.database

import java.util.UUID

class UuidConverter {
    fun uuidToString(uuid: UUID): String {
        return uuid.toString()
    }

    fun uuidFromString(value: String): UUID {
        return UUID.fromString(value)
    }
}
