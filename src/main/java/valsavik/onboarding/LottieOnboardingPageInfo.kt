/*
 * Describes an onboarding page shown with a Lottie animation resource, adding lottieRes to the
 * base title and background color, with value equality and Parcelable support. writeToParcel
 * writes title, backgroundColor, then lottieRes, and the creator reads them in that same order, so
 * any field change must update both.
 */
package valsavik.onboarding

import android.os.Parcel
import android.os.Parcelable

public class LottieOnboardingPageInfo public constructor(
    title: String,
    backgroundColor: Int,
    lottieRes: Int,
) : OnboardingPageInfo(title, backgroundColor), Parcelable {

    public override val title: String = title

    public override val backgroundColor: Int = backgroundColor

    public val lottieRes: Int = lottieRes

    public override fun describeContents(): Int = 0

    /**
     * Matches only another LottieOnboardingPageInfo with equal title, color and lottieRes; an
     * image page with the same numbers is never equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LottieOnboardingPageInfo) return false

        if (title != other.title) return false
        if (backgroundColor != other.backgroundColor) return false
        if (lottieRes != other.lottieRes) return false

        return true
    }

    /**
     * Combines the equals fields in order with multiplier 31, keeping hashes consistent with
     * equality.
     */
    public override fun hashCode(): Int {
        var _hashCode: Int = title.hashCode()
        _hashCode = 31 * _hashCode + backgroundColor.hashCode()
        _hashCode = 31 * _hashCode + lottieRes.hashCode()

        return _hashCode
    }

    public override fun toString(): String =
            "LottieOnboardingPageInfo(title=$title, backgroundColor=$backgroundColor, lottieRes=$lottieRes)"

    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        dest.writeString(title)
        dest.writeInt(backgroundColor)
        dest.writeInt(lottieRes)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LottieOnboardingPageInfo> = LottieOnboardingPageInfoCreator()
    }

    public class LottieOnboardingPageInfoCreator : Parcelable.Creator<LottieOnboardingPageInfo> {
        public override fun newArray(size: Int): Array<LottieOnboardingPageInfo?> = arrayOfNulls(size)

        /**
         * A null title string in the parcel makes !! throw NullPointerException.
         */
        public override fun createFromParcel(parcel: Parcel): LottieOnboardingPageInfo =
                LottieOnboardingPageInfo(title = parcel.readString()!!, backgroundColor = parcel.readInt(),
                lottieRes = parcel.readInt())
    }
}
