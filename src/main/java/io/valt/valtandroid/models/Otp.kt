/*
 * Describes one one-time-password entry with a required type and secret. When absent from JSON,
 * the optional settings default to defaultAlgorithm, 6 digits, period 30, and a null counter and
 * url.
 */
package io.valt.valtandroid.models

import valsavik.keyset.OtpAlgorithm
import valsavik.keyset.OtpType
import valsavik.keyset.defaultAlgorithm
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Otp(
    @Json(name = "type") val type: OtpType,
    @Json(name = "secret") val secret: String,
    @Json(name = "algorithm") val algorithm: OtpAlgorithm = defaultAlgorithm,
    @Json(name = "digits") val digits: Int = 6,
    @Json(name = "counter") val counter: Int? = null,
    @Json(name = "period") val period: Int = 30,
    @Json(name = "url") val url: String? = null
)
