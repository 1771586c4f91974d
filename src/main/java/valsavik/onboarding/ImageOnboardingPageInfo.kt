/*
 * Describes an onboarding page shown with an image resource, adding imageRes to the base title and
 * background color, with value equality and Parcelable support. writeToParcel writes title,
 * backgroundColor, then imageRes, and the creator reads them back in exactly that order, so the
 * two must change together.
 */
package valsavik.onboarding

import android.os.Parcel
import android.os.Parcelable

public class ImageOnboardingPageInfo public constructor(
    title: String,
    backgroundColor: Int,
    imageRes: Int,
) : OnboardingPageInfo(title, backgroundColor), Parcelable {

    public override val title: String = title

    public override val backgroundColor: Int = backgroundColor

    public val imageRes: Int = imageRes

    public override fun describeContents(): Int = 0

    /**
     * Only another ImageOnboardingPageInfo with the same three fields is equal; a base or Lottie
     * page with the same title and color never is.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageOnboardingPageInfo) return false

        if (title != other.title) return false
        if (backgroundColor != other.backgroundColor) return false
        if (imageRes != other.imageRes) return false

        return true
    }

    /**
     * Folds the same three fields as equals with multiplier 31, so equal pages hash alike.
     */
    public override fun hashCode(): Int {
        var _hashCode: Int = title.hashCode()
        _hashCode = 31 * _hashCode + backgroundColor.hashCode()
        _hashCode = 31 * _hashCode + imageRes.hashCode()

        return _hashCode
    }

    public override fun toString(): String =
            "ImageOnboardingPageInfo(title=$title, backgroundColor=$backgroundColor, imageRes=$imageRes)"

    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        dest.writeString(title)
        dest.writeInt(backgroundColor)
        dest.writeInt(imageRes)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ImageOnboardingPageInfo> = ImageOnboardingPageInfoCreator()
    }

    public class ImageOnboardingPageInfoCreator : Parcelable.Creator<ImageOnboardingPageInfo> {
        public override fun newArray(size: Int): Array<ImageOnboardingPageInfo?> = arrayOfNulls(size)

        /**
         * The !! makes a parcel whose first string is null throw NullPointerException instead of
         * building a page.
         */
        public override fun createFromParcel(parcel: Parcel): ImageOnboardingPageInfo =
                ImageOnboardingPageInfo(title = parcel.readString()!!,
                backgroundColor = parcel.readInt(), imageRes = parcel.readInt())
    }
}
