/*
 * Parcelable value of four ints and a millisecond timestamp, written as SafeParcel fields 1 to 5
 * and read back by ReadingRecordCreator through CREATOR. The ids written here must match those
 * read there for a round trip to restore each value.
 */
package valsavik.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import valsavik.safeparcel.AbstractSafeParcelable;
import valsavik.safeparcel.SafeParcelWriter;

public final class ScanParams extends AbstractSafeParcelable {
    /**
     * Android locates the creator through this static field named CREATOR.
     */
    public static final Parcelable.Creator<ScanParams> CREATOR = new ReadingRecordCreator();

    public final int type;

    public final int subtype;

    public final int count;

    public final int index;

    public final long timestampMillis;

    public ScanParams(int type, int subtype, int count, int index, long timestampMillis) {
        this.type = type;
        this.subtype = subtype;
        this.count = count;
        this.index = index;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int type = this.type;
        // The returned start position goes to finishObjectHeader, which fills in the object's
        // total length once all fields are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, type);
        SafeParcelWriter.writeInt(parcel, 2, this.subtype);
        SafeParcelWriter.writeInt(parcel, 3, this.count);
        SafeParcelWriter.writeInt(parcel, 4, this.index);
        SafeParcelWriter.writeLong(parcel, 5, this.timestampMillis);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
