/*
 * Writes the enrollment message kind into a Parcel as its int code and maps the code back to a
 * constant on read.
 */
package valsavik.bluenote

import android.os.Parcel
import android.os.Parcelable

/**
 * The kind of a device-enrollment message; sent as its [code].
 */
enum class MessageType(val code: Int) : Parcelable {
    TRANSMIT_KEYS(0),
    ENROLLMENT_DENIED(1),
    ENROLL_DEVICE(2),
    ENROLLMENT_HANDLED(3),
    OTHER(4);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageType> {
        /**
         * An unknown code maps to OTHER rather than failing, so reading 9 gives OTHER. The lookup
         * scans the five constants.
         */
        @JvmStatic
        fun fromCode(code: Int): MessageType = values().firstOrNull { it.code == code } ?: OTHER

        override fun createFromParcel(parcel: Parcel): MessageType = fromCode(parcel.readInt())

        override fun newArray(size: Int): Array<MessageType?> = arrayOfNulls(size)
    }
}
