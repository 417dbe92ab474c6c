/*
 * Client for the Play services client telemetry API. API pairs the service name with the builder
 * that creates TelemetryClient connections. logTelemetry wraps a TelemetryData record into a call
 * object and hands it to the inherited base class.
 */
package telemetry;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.common.api.l_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

import apis.DispatchCall;
import apis.Options;
import common.Features;
import logging.BaseDialogFragment;

public final class TelemetryApi extends l_2 implements BaseDialogFragment
{
	public static final Options API;

	static
	{
		g_2 clientKey = new g_2();
		TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
		API = new Options("ClientTelemetry.API", clientBuilder, clientKey);
	}

	public final Task logTelemetry(TelemetryData telemetryData)
	{
		// Fills the builder with the CLIENT_TELEMETRY feature and a DispatchCall carrying
		// telemetryData. It then passes the built value, along with 2, to the inherited b and
		// returns the Task it gives back.
		m_2.a_2 builder = new m_2.a_2(0);
		builder.b = true;
		builder.d = 0;
		builder.c = new Feature[] { Features.CLIENT_TELEMETRY };
		builder.b = false;
		builder.a = new DispatchCall(telemetryData, 25);
		return b(2, builder.a());
	}

	public TelemetryApi(Context context, FragmentActivity fragmentActivity, Options api, d_2 apiOptions, k_2 settings)
	{
		super(context, fragmentActivity, api, apiOptions, settings);
	}
}
