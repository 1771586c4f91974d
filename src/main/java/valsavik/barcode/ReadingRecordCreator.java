/*
 * Parcelable.Creator that rebuilds ScanParams from a SafeParcel-encoded Parcel. It reads field
 * headers until the end offset taken from the object header, stores ids 1 to 5 as type, subtype,
 * count, index and timestamp, and skips any other id. Then it checks the position landed exactly
 * on that end before building the result. ScanParams.writeToParcel writes the same ids.
 */
package valsavik.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ReadingRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these zero defaults.
        int type = 0;
        long timestampMillis = 0;
        int subtype = 0;
        int count = 0;
        int index = 0;
        readLoop:
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // Unknown ids are skipped by the length in their header, so parcels carrying extra
                // fields still read.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue readLoop;
                }
                // A repeated id overwrites the earlier value.
                case 5: {
                    timestampMillis = SafeParcelReader.readLong(parcel, header);
                    continue readLoop;
                }
                case 4: {
                    index = SafeParcelReader.readInt(parcel, header);
                    continue readLoop;
                }
                case 3: {
                    count = SafeParcelReader.readInt(parcel, header);
                    continue readLoop;
                }
                case 2: {
                    subtype = SafeParcelReader.readInt(parcel, header);
                    continue readLoop;
                }
                // The last case falls out of the switch, and the loop continues without a continue
                // statement.
                case 1: {
                    type = SafeParcelReader.readInt(parcel, header);
                }
            }
        }
        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ScanParams(type, subtype, count, index, timestampMillis);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array of the requested size, as Parcelable.Creator.newArray expects.
        return new ScanParams[size];
    }
}
