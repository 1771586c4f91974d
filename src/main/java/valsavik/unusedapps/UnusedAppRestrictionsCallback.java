/*
 * Binder interface for callbacks of the unused-app-restrictions backport. It holds only its
 * descriptor and the binder-to-interface conversion, and its Proxy exposes the binder but defines
 * no calls.
 */
package valsavik.unusedapps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {
    /**
     * Replacing every '$' with '.' yields the dotted interface name used as the binder descriptor.
     */
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');

    public static abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {
        public static UnusedAppRestrictionsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A same-process object registered under this descriptor is returned directly.
            // Anything else, including a local object of another type, is wrapped in a Proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface(UnusedAppRestrictionsCallback.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof UnusedAppRestrictionsCallback)) {
                return new Proxy(binder);
            }
            return (UnusedAppRestrictionsCallback) queryLocalInterface;
        }

        public static class Proxy implements UnusedAppRestrictionsCallback {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
