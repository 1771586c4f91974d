/*
 * Client-side binder proxy that asks a remote scanner-creator service for a scanner. createScanner
 * writes the object wrapper and the scanner options into a parcel from obtainParcel and sends
 * transaction code 1. It then turns the binder in the reply into a BarcodeScannerProxy, reusing a
 * same-process object when the binder provides one.
 */
package valsavik.barcode;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BarcodeScannerCreatorProxy extends BinderProxyBase implements BarcodeScannerCreatorApi
{
	public BarcodeScannerCreatorProxy(IBinder iBinder)
	{
		super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator");
	}

	@Override
	public final BarcodeScannerProxy createScanner(valsavik.T8.a objectWrapper, ScannerOptions scannerOptions) throws RemoteException
	{
		Parcel obtainAndWriteInterfaceToken = this.obtainParcel();
		ParcelUtils.writeObjectWrapper(obtainAndWriteInterfaceToken, objectWrapper);
		ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, scannerOptions);
		// Code 1 selects the create call on the remote side, and the reply parcel is read before
		// it is recycled.
		Parcel transactForResult = this.transactForResult(1, obtainAndWriteInterfaceToken);
		final IBinder strongBinder = transactForResult.readStrongBinder();

		BarcodeScannerProxy barcodeScannerProxy;
		// A null binder in the reply gives a null result rather than a proxy.
		if (strongBinder == null)
		{
			barcodeScannerProxy = null;
		}
		else
		{
			final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
			// queryLocalInterface yields a local object only when the binder lives in this
			// process; any other binder is wrapped in a new proxy.
			if (queryLocalInterface instanceof BarcodeScannerProxy)
			{
				barcodeScannerProxy = (BarcodeScannerProxy)queryLocalInterface;
			}
			else
			{
				barcodeScannerProxy = new BarcodeScannerProxy(strongBinder);
			}
		}

		// Recycling waits until the binder has been read from the reply.
		transactForResult.recycle();
		return barcodeScannerProxy;
	}
}
