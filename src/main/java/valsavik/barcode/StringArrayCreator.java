/*
 * Parcelable.Creator that reads a SafeParcel object holding an int at field 2 and a String array
 * at field 3 and returns them as a StringArrayValue. Other ids are skipped, and ensureAtEnd checks
 * that reading stopped at the end offset from the header.
 */
package valsavik.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay 0 and null.
        int value = 0;
        String[] stringArray = null;
        readLoop:
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    // Skipping by header length keeps the following fields aligned.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue readLoop;
                }
                case 3: {
                    stringArray = SafeParcelReader.createStringArray(parcel, header);
                    continue readLoop;
                }
                // The last case falls out of the switch and the loop carries on.
                case 2: {
                    value = SafeParcelReader.readInt(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringArrayValue(value, stringArray);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringArrayValue[size];
    }
}
