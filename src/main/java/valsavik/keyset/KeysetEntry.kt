/*
 * Holds one folder's secret key as base64 text, with a timestamp, a deleted flag and any unknown
 * fields. Equality and hashing cover all four fields.
 */
package valsavik.keyset

import java.util.Date

/**
 * timestampSeconds defaults to the construction time, so two entries built from the same key
 * without a timestamp are unequal unless made in the same millisecond.
 */
class KeysetEntry(
    val base64SecretKey: String,
    val timestampSeconds: Date = Date(),
    val deleted: Boolean = false,
    override val unknownFields: Map<String, Any> = mapOf()
) : ExtensibleData() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeysetEntry) return false
        if (base64SecretKey != other.base64SecretKey) return false
        // Date equality compares exact milliseconds, so any timestamp difference makes otherwise
        // identical entries unequal.
        if (timestampSeconds != other.timestampSeconds) return false
        if (deleted != other.deleted) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        var result = base64SecretKey.hashCode()
        result = 31 * result + timestampSeconds.hashCode()
        result = 31 * result + deleted.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeysetEntry(" +
                "base64SecretKey=$base64SecretKey, " +
                "timestampSeconds=$timestampSeconds, " +
                "deleted=$deleted, " +
                "unknownFields=$unknownFields" +
                ")"
    }
}
