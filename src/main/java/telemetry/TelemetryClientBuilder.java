/*
 * Factory that API uses to create TelemetryClient instances, casting the options object to
 * TelemetryOptions.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.internal.r_2;
import com.google.android.gms.internal.ads.nA;

import logging.TelemetryOptions;

public final class TelemetryClientBuilder extends a_2
{
	@Override
	public final f_2 b(Context context, Looper looper, nA settings, Object obj, r_2 callbacks, r_2 failureListener)
	{
		// Throws ClassCastException if the API receives options of any other non-null type.
		TelemetryOptions options = (TelemetryOptions) obj;
		return new TelemetryClient(context, looper, settings, options, callbacks, failureListener);
	}
}
