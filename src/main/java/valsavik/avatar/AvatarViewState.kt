/*
 * Holds what an avatar view shows: a display name, initials, a photo URL and an optional drawable
 * resource. It parcels them by hand, using a flag so the nullable Int survives the round trip.
 */
package valsavik.avatar

import android.os.Parcel
import android.os.Parcelable
import valsavik.ui.AvatarInitials

/**
 * When initials is omitted, it defaults to AvatarInitials.of(displayName), or to null if
 * displayName is null.
 */
data class AvatarViewState @JvmOverloads constructor(
        val displayName: String? = null,
        val initials: String? = displayName?.let(AvatarInitials::of),
        val photoUrl: String? = null,
        val drawableResId: Int? = null) : Parcelable {

    /**
     * Declared outside the constructor, so it is left out of the data class equals, hashCode and
     * copy, and writeToParcel does not write it.
     */
    var backgroundColor: Int? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let{
            it.writeString(displayName)
            it.writeString(initials)
            it.writeString(photoUrl)
            // Writes 1 and then the id, or only 0 for null; createFromParcel reads in this same
            // order.
            drawableResId?.let{ resId ->
                it.writeInt(1)
                it.writeInt(resId)
            } ?: run { it.writeInt(0) }
        }

    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvatarViewState> {
            override fun createFromParcel(parcel: Parcel): AvatarViewState {
                // The second readInt runs only when the flag is nonzero. For example, a flag of 1
                // followed by 42 gives drawableResId 42.
                return AvatarViewState(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AvatarViewState?> {
                return arrayOfNulls(size)
            }
        }

        fun create(displayName: String, photoUri: String?) : AvatarViewState {
            return AvatarViewState(displayName, AvatarInitials.of(displayName), photoUri)
        }
    }

}
