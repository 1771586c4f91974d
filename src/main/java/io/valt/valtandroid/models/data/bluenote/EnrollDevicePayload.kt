/*
 * Carries a device enrollment request both as JSON, through a Moshi-generated adapter keyed by the
 * snake_case names, and as an Android Parcelable. Because a Parcel stores no field names,
 * writeToParcel and CREATOR.createFromParcel must handle the six fields in the same order; the
 * read side rebuilds the object by position alone.
 */
package io.valt.valtandroid.models.data.bluenote

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import valsavik.enrollment.EnrollAction
import valsavik.bluenote.MessageType

@JsonClass(generateAdapter = true)
data class EnrollDevicePayload(
    @Json(name = "source_device_id")
    val sourceDeviceId: String,
    @Json(name = "target_device_id")
    val targetDeviceId: String?,
    @Json(name = "message_type")
    val messageType: MessageType,
    @Json(name = "device_public_key")
    val devicePublicKey: String,
    @Json(name = "source_device_name")
    val sourceDeviceName: String,
    @Json(name = "enroll_action")
    val enrollAction: EnrollAction
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceDeviceId)
        parcel.writeString(targetDeviceId)
        // MessageType writes its own fields into the same parcel stream, so createFromParcel must
        // read them back with MessageType.CREATOR at this same position.
        messageType.writeToParcel(parcel, flags)
        parcel.writeString(devicePublicKey)
        parcel.writeString(sourceDeviceName)
        // The enum is stored by constant name and restored through EnrollAction.valueOf, so a
        // renamed or removed constant makes reading throw IllegalArgumentException.
        parcel.writeString(enrollAction.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnrollDevicePayload> {
        override fun createFromParcel(parcel: Parcel): EnrollDevicePayload {
            return EnrollDevicePayload(
                parcel.readString()!!,
                parcel.readString(),
                MessageType.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                EnrollAction.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<EnrollDevicePayload?> {
            return arrayOfNulls(size)
        }
    }

}
