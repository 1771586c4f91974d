/*
 * Carries one shared encrypted key as base64 ciphertext, nonce and sharer public key, using
 * matching JSON names.
 */
package io.valt.valtandroid.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncryptedKey(
    @Json(name = "base64EncryptedData") val base64EncryptedData: String,
    @Json(name = "base64Nonce") val base64Nonce: String,
    @Json(name = "base64SharerPublicKey") val base64SharerPublicKey: String
)
