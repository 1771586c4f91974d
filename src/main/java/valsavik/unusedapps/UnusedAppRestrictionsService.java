/*
 * Server side of the backport service binder. A Stub subclass implements registerCallback, and
 * onTransact decodes incoming calls and dispatches them to it.
 */
package valsavik.unusedapps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsService extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    void registerCallback(UnusedAppRestrictionsCallback unusedAppRestrictionsCallback);

    public static abstract class Stub extends Binder implements UnusedAppRestrictionsService {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface with that descriptor
            // returns it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = DESCRIPTOR;
            // Codes 1 to 16777215 must carry the interface token, which enforceInterface checks.
            // Other codes skip the check.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(str);
            }
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Code 1 reads the caller's binder, converts it to a callback (a null binder stays
                // null) and registers it. No reply data is written.
                registerCallback(UnusedAppRestrictionsCallback.Stub.asInterface(parcel.readStrongBinder()));
                return true;
            }
        }
    }
}
