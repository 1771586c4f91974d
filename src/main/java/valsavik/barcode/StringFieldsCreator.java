/*
 * Parcelable.Creator that rebuilds a StringFields from a SafeParcel-encoded Parcel holding up to
 * fourteen strings under field ids 2 to 15. The loop reads each header, stores the string for a
 * known id in the local of the same number, and skips any other id, including 1. After the loop,
 * ensureAtEnd confirms the position matches the end offset from the object header. The locals go
 * to the constructor in ascending id order, field2 first.
 */
package valsavik.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringFieldsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute position where this object's data stops; the loop runs until
        // dataPosition reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every local starts null, so a parcel that omits an id yields null for that string.
        String field15 = null;
        String field14 = null;
        String field13 = null;
        String field12 = null;
        String field11 = null;
        String field10 = null;
        String field9 = null;
        String field8 = null;
        String field7 = null;
        String field6 = null;
        String field5 = null;
        String field4 = null;
        String field3 = null;
        String field2 = null;
        readLoop:
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // Ids outside 2 to 15, including 1, are skipped by the length in their header so
                // later fields still read correctly.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue readLoop;
                }
                // If an id appears twice, the later value overwrites the earlier one.
                case 15: {
                    field15 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 14: {
                    field14 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 13: {
                    field13 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 12: {
                    field12 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 11: {
                    field11 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 10: {
                    field10 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 9: {
                    field9 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 8: {
                    field8 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 7: {
                    field7 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 6: {
                    field6 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 5: {
                    field5 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 4: {
                    field4 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                case 3: {
                    field3 = SafeParcelReader.createString(parcel, header);
                    continue readLoop;
                }
                // The last case needs no continue; control leaves the switch and loops.
                case 2: {
                    field2 = SafeParcelReader.createString(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order runs from 2 through 15; any mismatch with the StringFields constructor
        // would put strings in the wrong fields without an error.
        return new StringFields(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array of the requested size, as Parcelable.Creator.newArray expects.
        return new StringFields[size];
    }
}
