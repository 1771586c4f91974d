/*
 * Client-side proxy for a remote barcode scanner that sends each call as a binder transaction
 * under the scanner descriptor. start and stop use codes 1 and 2 and write no arguments.
 * scanBarcodes uses code 3, writing the image wrapper and scan parameters, and reads back a list
 * of BarcodeParcel objects.
 */
package valsavik.barcode;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeScannerProxy extends BinderProxyBase implements IInterface
{
	public BarcodeScannerProxy(IBinder iBinder)
	{
		super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
	}

	public final List scanBarcodes(valsavik.T8.a objectWrapper, ScanParams scanParams) throws RemoteException
	{
		Parcel obtainAndWriteInterfaceToken = this.obtainParcel();
		ParcelUtils.writeObjectWrapper(obtainAndWriteInterfaceToken, objectWrapper);
		ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, scanParams);
		Parcel transactForResult = this.transactForResult(3, obtainAndWriteInterfaceToken);
		// Each element is built with BarcodeParcel.CREATOR, and the result is null if the reply
		// encoded a null list.
		ArrayList typedArrayList = transactForResult.createTypedArrayList(BarcodeParcel.CREATOR);
		transactForResult.recycle();
		return typedArrayList;
	}

	public final void start() throws RemoteException
	{
		Parcel obtainAndWriteInterfaceToken = this.obtainParcel();
		// No reply is read, so the parcel goes to transact rather than transactForResult.
		this.transact(1, obtainAndWriteInterfaceToken);
	}

	public final void stop() throws RemoteException
	{
		Parcel obtainAndWriteInterfaceToken = this.obtainParcel();
		this.transact(2, obtainAndWriteInterfaceToken);
	}
}
