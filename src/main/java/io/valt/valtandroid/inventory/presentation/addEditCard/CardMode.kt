/*
 * Separates editing an existing item, identified by its UUID, from adding a new card. Both cases
 * implement Parcelable by hand, so each writeToParcel must match its creator's reads field for
 * field.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

sealed class CardMode : Parcelable {

    class EditCardMode(val itemId: UUID) : CardMode() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The UUID is written as a Serializable, and createFromParcel reads it back the same
            // way and casts it.
            dest.writeSerializable(itemId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditCardMode> = EditCardModeCreator()
        }

        class EditCardModeCreator : Parcelable.Creator<EditCardMode> {
            override fun createFromParcel(parcel: Parcel): EditCardMode {
                return EditCardMode(parcel.readSerializable() as UUID)
            }

            override fun newArray(size: Int): Array<EditCardMode?> {
                return arrayOfNulls(size)
            }
        }

    }

    data object AddNewCard : CardMode() {
        override fun describeContents(): Int {
            return 0
        }

        // The singleton carries no state; only a marker value is written.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AddNewCard> = AddNewCardCreator()

        class AddNewCardCreator : Parcelable.Creator<AddNewCard> {
            override fun createFromParcel(parcel: Parcel): AddNewCard {
                // Reading the marker int keeps the parcel position in step with writeToParcel.
                // Returning the object keeps a single instance, so identity checks still work.
                parcel.readInt()
                return AddNewCard
            }

            override fun newArray(size: Int): Array<AddNewCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
