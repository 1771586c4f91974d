/*
 * Carries source and optional target device ids and a MessageType under snake_case JSON keys; it
 * is Parcelable for passing in Android bundles.
 */
package io.valt.valtandroid.models.data.bluenote

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import valsavik.bluenote.MessageType
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BasePayload (
    @Json (name = "source_device_id")val sourceDeviceId: String,
    @Json (name = "target_device_id")val targetDeviceId: String?,
    @Json(name = "message_type") val messageType: MessageType
) : Parcelable
