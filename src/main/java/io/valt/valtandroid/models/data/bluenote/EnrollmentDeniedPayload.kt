/*
 * Reports a denied enrollment between two devices, converted to JSON by the Moshi-generated
 * adapter and to a Parcel by hand. Unlike EnrollDevicePayload, this class writes the device name
 * before the MessageType, and createFromParcel reads the fields back in exactly that order.
 */
package io.valt.valtandroid.models.data.bluenote

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import valsavik.bluenote.MessageType

@JsonClass(generateAdapter = true)
data class EnrollmentDeniedPayload(
    @Json(name = "source_device_id")
    val sourceDeviceId: String,
    @Json(name = "target_device_id")
    val targetDeviceId: String?,
    @Json(name = "source_device_name")
    val sourceDeviceName: String,
    @Json(name = "message_type")
    val messageType: MessageType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceDeviceId)
        // targetDeviceId may be null, and the matching read keeps it nullable. The other strings
        // are read with !! and throw a NullPointerException if the parcel held null.
        parcel.writeString(targetDeviceId)
        parcel.writeString(sourceDeviceName)
        messageType.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnrollmentDeniedPayload> {
        override fun createFromParcel(parcel: Parcel): EnrollmentDeniedPayload {
            return EnrollmentDeniedPayload(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                MessageType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EnrollmentDeniedPayload?> {
            return arrayOfNulls(size)
        }
    }

}
