/*
 * Holds seven strings describing a model and writes them to a Parcel. Each string is written as a
 * numbered field, 2 through 8, between the header from valsavik.L8.b.a and the closing call
 * valsavik.L8.b.b.
 */
package valsavik.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public final class MlModelInfoParcelable extends valsavik.L8.a {
    public static final Parcelable.Creator<MlModelInfoParcelable> CREATOR = new MlModelInfoParcelableCreator();
    public String modelHash;
    public String packageName;
    public String hash;
    public String tag;
    public String modelName;
    public String versionName;
    public String sourceName;

    public MlModelInfoParcelable() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header value returned here must be passed to valsavik.L8.b.b once all fields are
        // written.
        int header = valsavik.L8.b.a(parcel);
        // Field numbers follow the order of the constructor's arguments rather than the order of
        // the field declarations. For example, the first argument, packageName, is field 2, the
        // third, modelHash, is field 4, and the last, hash, is field 8.
        valsavik.L8.b.o(parcel, 2, this.packageName, false);
        valsavik.L8.b.o(parcel, 3, this.modelName, false);
        valsavik.L8.b.o(parcel, 4, this.modelHash, false);
        valsavik.L8.b.o(parcel, 5, this.sourceName, false);
        valsavik.L8.b.o(parcel, 6, this.versionName, false);
        valsavik.L8.b.o(parcel, 7, this.tag, false);
        valsavik.L8.b.o(parcel, 8, this.hash, false);
        valsavik.L8.b.b(parcel, header);
    }

    public MlModelInfoParcelable(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.packageName = str;
        this.modelName = str2;
        this.modelHash = str3;
        this.sourceName = str4;
        this.versionName = str5;
        this.tag = str6;
        this.hash = str7;
    }
}
