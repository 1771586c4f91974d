/*
 * Holds a ciphertext and its nonce as Base64 text, so the pair can travel through JSON and Android
 * parcels unchanged. The byte-array constructor encodes both arrays and the decode methods reverse
 * that. A parcel carries the two strings in a fixed order, data then nonce, and the parcel
 * constructor reads them back in that same order.
 */
package io.valt.valtandroid.encryption

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncryptedBundle(
    @Json(name = "base64EncryptedData") val base64EncryptedData: String,

    @Json(name = "base64Nonce") val base64Nonce: String,
) : Parcelable {
    constructor(
        encryptedData: ByteArray,
        nonce: ByteArray,
    ) : this(
        base64EncryptedData = Base64.encodeToString(encryptedData, Base64.NO_WRAP),
        base64Nonce = Base64.encodeToString(nonce, Base64.NO_WRAP),
    )

    /**
     * Reads in the order writeToParcel writes; a null string throws IllegalArgumentException
     * instead of building a bundle.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalArgumentException("Required value was null."),
        parcel.readString() ?: throw IllegalArgumentException("Required value was null."),
    )

    fun decodeEncryptedData(): ByteArray =
        Base64.decode(base64EncryptedData, Base64.NO_WRAP)

    fun decodeNonce(): ByteArray =
        Base64.decode(base64Nonce, Base64.NO_WRAP)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(base64EncryptedData)
        dest.writeString(base64Nonce)
    }

    companion object CREATOR : Parcelable.Creator<EncryptedBundle> {
        override fun createFromParcel(parcel: Parcel) = EncryptedBundle(parcel)
        override fun newArray(size: Int): Array<EncryptedBundle?> = arrayOfNulls(size)
    }
}
