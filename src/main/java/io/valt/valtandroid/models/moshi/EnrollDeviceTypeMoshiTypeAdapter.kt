package io.valt.valtandroid.models.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import valsavik.bluenote.MessageType

/**
 * [MessageType] representation.
 */
class EnrollDeviceTypeMoshiTypeAdapter {

    /**
     * Returns the [MessageType] for a given [json] code.
     */
    @FromJson
    fun fromJson(json: Int): MessageType {
        // Unknown-code handling depends on fromCode; this adapter adds no fallback of its own.
        return MessageType.fromCode(json)
    }

    /**
     * Converts a [value] into its json code.
     */
    @ToJson
    fun toJson(value: MessageType): Int {
        // Written as the numeric code, not the enum name, mirroring fromJson.
        return value.code
    }
}
