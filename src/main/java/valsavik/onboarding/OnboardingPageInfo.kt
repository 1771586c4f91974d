/*
 * Base Parcelable description of an onboarding page, holding a title and background color that
 * subclasses override and extend. It writes the title then the color, and its creator reads them
 * back in that order and always builds a plain OnboardingPageInfo, never a subclass.
 */
package valsavik.onboarding

import android.os.Parcel
import android.os.Parcelable

public open class OnboardingPageInfo public constructor(
    public open val title: String,
    public open val backgroundColor: Int,
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        with(dest) {
            run {
                writeString(title)
                writeInt(backgroundColor)
            }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OnboardingPageInfo> = OnboardingPageInfoCreator()
    }

    public class OnboardingPageInfoCreator : Parcelable.Creator<OnboardingPageInfo> {
        public override fun newArray(size: Int): Array<OnboardingPageInfo?> = arrayOfNulls(size)

        /**
         * !! throws if the parcel's title string is null.
         */
        public override fun createFromParcel(parcel: Parcel): OnboardingPageInfo = OnboardingPageInfo(title =
                parcel.readString()!!, backgroundColor = parcel.readInt())
    }
}
