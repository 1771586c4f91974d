package io.valt.valtandroid.models.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import valsavik.enrollment.EnrollDeviceType

/**
 * [EnrollDeviceType] representation.
 */
class EnrollDeviceTypeMoshiTypeAdapter {

    /**
     * Returns the [EnrollDeviceType] for a given [json] code.
     */
    @FromJson
    fun fromJson(json: Int): EnrollDeviceType {
        // Unknown-code handling depends on fromCode; this adapter adds no fallback of its own.
        return EnrollDeviceType.fromCode(json)
    }

    /**
     * Converts a [value] into its json code.
     */
    @ToJson
    fun toJson(value: EnrollDeviceType): Int {
        // Written as the numeric code, not the enum name, mirroring fromJson.
        return value.code
    }
}
