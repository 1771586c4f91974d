/*
 * Holds an item UUID, two flags and an optional member account id, and writes them to and reads
 * them back from an Android Parcel.
 */
package valsavik.inventory.list.viewstate

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class ItemActionArgs(
    val inventoryItemId: UUID,
    val isAutofilling: Boolean,
    val showItemHeader: Boolean,
    val memberAccountId: String?,
) : Parcelable {
    val hasMemberAccountId: Boolean
        get() = memberAccountId != null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads these values back in this same order, so changing one side alone
        // misreads the parcel; booleans travel as ints 1 or 0.
        dest.writeSerializable(inventoryItemId)
        dest.writeInt(if (isAutofilling) 1 else 0)
        dest.writeInt(if (showItemHeader) 1 else 0)
        dest.writeString(memberAccountId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItemActionArgs> {
        override fun createFromParcel(parcel: Parcel): ItemActionArgs {
            // Any nonzero int reads back as true, and the cast fails if the first value read is
            // not a UUID.
            return ItemActionArgs(
                inventoryItemId = parcel.readSerializable() as UUID,
                isAutofilling = parcel.readInt() != 0,
                showItemHeader = parcel.readInt() != 0,
                memberAccountId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ItemActionArgs?> {
            return arrayOfNulls(size)
        }
    }
}
