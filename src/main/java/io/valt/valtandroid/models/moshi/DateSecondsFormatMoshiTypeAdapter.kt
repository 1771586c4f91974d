package io.valt.valtandroid.models.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import io.valt.valtandroid.shared.exceptions.DateParseFailedException
import java.util.Date

/**
 * Provides support to parse dates represented as seconds since Unix Epoch into `Date`s and back,
 * using Moshi's adaptive types.
 */
class DateSecondsFormatMoshiTypeAdapter {
    /**
     * Parse a date represented as seconds since Unix Epoch into a `Date`.
     * @param date the date in seconds since Unix Epoch
     * @return the parsed date
     */
    @FromJson
    fun fromJson(date: Any) = when (date) {
        is String -> date.toDoubleOrNull()
        is Double -> date
        else -> throw DateParseFailedException()
    }?.let { Date((it.toLong() * 1000)) } ?: throw DateParseFailedException()

    /**
     * Format a `Date` into seconds since Unix Epoch
     * @param value the date to format
     * @return the formatted `Date`
     */
    @ToJson
    fun toJson(value: Date?) = value?.let { it.getTime() / 1000 }
}
