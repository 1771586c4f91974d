/*
 * Signals that an enrollment was handled and carries only the source and target ids and the
 * message type. The Moshi-generated adapter converts it to JSON. writeToParcel stores the source
 * id, then the target id, then MessageType's own fields, and createFromParcel reads them back in
 * that order.
 */
package io.valt.valtandroid.models.data.bluenote

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import valsavik.bluenote.MessageType

@JsonClass(generateAdapter = true)
data class EnrollmentHandledPayload(
    @Json(name = "source_device_id")
    val sourceDeviceId: String,
    @Json(name = "target_device_id")
    val targetDeviceId: String?,
    @Json(name = "message_type")
    val messageType: MessageType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceDeviceId)
        parcel.writeString(targetDeviceId)
        messageType.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnrollmentHandledPayload> {
        override fun createFromParcel(parcel: Parcel): EnrollmentHandledPayload {
            return EnrollmentHandledPayload(
                parcel.readString()!!,
                parcel.readString(),
                MessageType.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Supplies the typed array that Parcelable.Creator needs for parcelled arrays. Every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<EnrollmentHandledPayload?> {
            return arrayOfNulls(size)
        }
    }

}
