package io.valt.valtandroid.models.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import valsavik.enrollment.EnrollAction

/**
 * [EnrollAction] representation.
 */
class EnrollActionMoshiTypeAdapter {

    /**
     * Returns the [EnrollAction] for a given [json] value.
     */
    @FromJson
    fun fromJson(json: String): EnrollAction {
        // Any unrecognised string maps to OTHER, so unknown actions from the server never fail
        // parsing.
        return when (json) {
            "enroll_device" -> EnrollAction.ENROLL_DEVICE
            "reset_pin" -> EnrollAction.RESET_PIN
            else -> EnrollAction.OTHER
        }
    }

    /**
     * Converts a [value] into its json string.
     */
    @ToJson
    fun toJson(value: EnrollAction): String {
        // OTHER, and any value not listed, is written as "other", so an unknown incoming string
        // does not round-trip.
        return when (value) {
            EnrollAction.ENROLL_DEVICE -> "enroll_device"
            EnrollAction.RESET_PIN -> "reset_pin"
            else -> "other"
        }
    }
}
