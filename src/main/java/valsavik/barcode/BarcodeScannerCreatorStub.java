/*
 * Converts a raw IBinder into a BarcodeScannerCreatorApi. A null binder stays null, a same-process
 * implementation registered under the creator descriptor is returned directly, and any other
 * binder is wrapped in a BarcodeScannerCreatorProxy.
 */
package valsavik.barcode;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BarcodeScannerCreatorStub extends BinderBase implements BarcodeScannerCreatorApi
{
	public static BarcodeScannerCreatorApi asInterface(final IBinder binder)
	{
		if (binder == null)
		{
			return null;
		}

		final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator");
		if (queryLocalInterface instanceof BarcodeScannerCreatorApi)
		{
			return (BarcodeScannerCreatorApi)queryLocalInterface;
		}

		return new BarcodeScannerCreatorProxy(binder);
	}
}
