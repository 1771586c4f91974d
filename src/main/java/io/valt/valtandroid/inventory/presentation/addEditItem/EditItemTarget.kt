/*
 * Names the item an edit screen should open: by title, by URL or by UUID. It is Parcelable so it
 * can travel in a Bundle or Intent. Each subclass writes its single value to the Parcel, and its
 * CREATOR reads that value back in the same order. Android looks up the static CREATOR field,
 * exposed here through @JvmField, when unparcelling.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

sealed class EditItemTarget : Parcelable {

    class ByTitle(val title: String) : EditItemTarget() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ByTitle> = TitleCreator()
        }

        class TitleCreator : Parcelable.Creator<ByTitle> {
            /**
             * The !! holds for parcels produced by writeToParcel, because title is a non-null
             * String.
             */
            override fun createFromParcel(parcel: Parcel): ByTitle = ByTitle(parcel.readString()!!)
            override fun newArray(size: Int): Array<ByTitle?> = arrayOfNulls(size)
        }
    }

    class ByUrl(val url: String) : EditItemTarget() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ByUrl> = UrlCreator()
        }

        class UrlCreator : Parcelable.Creator<ByUrl> {
            override fun createFromParcel(parcel: Parcel): ByUrl = ByUrl(parcel.readString()!!)
            override fun newArray(size: Int): Array<ByUrl?> = arrayOfNulls(size)
        }
    }

    class ById(val itemId: UUID) : EditItemTarget() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The UUID is written through Java serialization, and IdCreator casts the object it
            // reads back to UUID.
            dest.writeSerializable(itemId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ById> = IdCreator()
        }

        class IdCreator : Parcelable.Creator<ById> {
            override fun createFromParcel(parcel: Parcel): ById = ById(parcel.readSerializable() as UUID)
            override fun newArray(size: Int): Array<ById?> = arrayOfNulls(size)
        }
    }

}
