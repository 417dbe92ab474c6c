/*
 * Sends TelemetryData to the remote client telemetry service. It writes the data into a Parcel
 * under the service's interface token, sends it through the binder with transaction code 1, and
 * rethrows any failure unchecked.
 */
package telemetry;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.TelemetryData;

import common.ParcelUtils;
import ipc.ProxyBase;

public final class TelemetryServiceProxy extends ProxyBase
{
	public TelemetryServiceProxy(IBinder binder)
	{
		super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 3);
	}

	public final void sendTelemetryData(TelemetryData telemetryData)
	{
		try
		{
			Parcel obtain = Parcel.obtain();
			obtain.writeInterfaceToken(descriptor);
			int i = ParcelUtils.marker;
			// A leading flag of 1 or 0 tells the receiver whether a TelemetryData parcel follows,
			// so null data is sent as the flag alone.
			if(telemetryData != null)
			{
				obtain.writeInt(1);
				telemetryData.writeToParcel(obtain, 0);
			}
			else
				obtain.writeInt(0);
			
			try
			{
				// No reply parcel is passed, and recycle runs in finally so the request parcel is
				// released even if transact throws.
				remote.transact(1, obtain, null, 1);
			}
			finally
			{
				obtain.recycle();
			}
		}
		catch(Throwable error)
		{
			throw sneakyThrow(error);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
