package io.valt.valtandroid.models.data.bluenote

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Pairs an encrypted payload string with its nonce under the keys encrypted_data and nonce; it is
 * Parcelable for Android bundles.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class EncryptedBundle (
    @Json(name = "encrypted_data") val encryptedData: String,
    @Json(name = "nonce") val nonce: String
) : Parcelable
