/*
 * Holds one message sent from a source device to an optional target device: a message type, the
 * source's public key and two encrypted bundles. Moshi maps each property to its snake_case JSON
 * name, and the Parcelable members let the same value go into a Parcel and come back out.
 * writeToParcel and ParcelCreator.createFromParcel must handle the fields in the same order, and
 * only targetDeviceId may be null.
 */
package io.valt.valtandroid.models.data.bluenote

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import valsavik.bluenote.MessageType

/**
 * With generateAdapter = true, Moshi looks up the class named TransmitKeysPayloadJsonAdapter in
 * this package to read and write this type.
 */
@JsonClass(generateAdapter = true)
data class TransmitKeysPayload(
    @Json(name = "source_device_id")
    val sourceDeviceId: String,
    @Json(name = "target_device_id")
    val targetDeviceId: String?,
    @Json(name = "message_type")
    val messageType: MessageType,
    @Json(name = "source_device_public_key")
    val sourceDevicePublicKey: String,
    @Json(name = "encrypted_user_key_bundle")
    val encryptedUserKeyBundle: EncryptedBundle,
    @Json(name = "encrypted_account_key_bundle")
    val encryptedAccountKeyBundle: EncryptedBundle
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel holds no field names, so this order must match createFromParcel exactly. Swapping
     * two lines on one side misreads every field after them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sourceDeviceId)
        // writeString takes null, so a missing target comes back as null.
        dest.writeString(targetDeviceId)
        messageType.writeToParcel(dest, flags)
        dest.writeString(sourceDevicePublicKey)
        encryptedUserKeyBundle.writeToParcel(dest, flags)
        encryptedAccountKeyBundle.writeToParcel(dest, flags)
    }

    class ParcelCreator : Parcelable.Creator<TransmitKeysPayload> {
        override fun createFromParcel(parcel: Parcel): TransmitKeysPayload {
            // The !! calls throw NullPointerException when the parcel holds null where a required
            // string is expected.
            return TransmitKeysPayload(
                sourceDeviceId = parcel.readString()!!,
                targetDeviceId = parcel.readString(),
                messageType = MessageType.CREATOR.createFromParcel(parcel),
                sourceDevicePublicKey = parcel.readString()!!,
                encryptedUserKeyBundle = parcelableCreator<EncryptedBundle>().createFromParcel(parcel),
                encryptedAccountKeyBundle = parcelableCreator<EncryptedBundle>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TransmitKeysPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransmitKeysPayload> = ParcelCreator()
    }
}
