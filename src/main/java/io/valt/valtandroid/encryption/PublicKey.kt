/*
 * Wraps raw key bytes so they can be parcelled between Android components and serialised by Moshi.
 * The parcel carries only the array, and reading it back throws IllegalArgumentException if the
 * parcel holds a null array.
 */
package io.valt.valtandroid.encryption

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PublicKey(@Json(name = "keyData") val keyData: ByteArray) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createByteArray() ?: throw IllegalArgumentException("Required value was null."),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(keyData)
    }

    companion object CREATOR : Parcelable.Creator<PublicKey> {
        override fun createFromParcel(parcel: Parcel) = PublicKey(parcel)
        override fun newArray(size: Int): Array<PublicKey?> = arrayOfNulls(size)
    }
}
