/*
 * Connects a mediation app-open request to an MBridge splash handler. loadAd reads two server
 * parameters, reports the validator's error to the callback and stops when there is one, and
 * otherwise builds, wires and preloads a handler kept in splashHolder. showAd then shows that
 * handler in a new container added to the activity's content view. It therefore has to come after
 * a load that got past validation, and it does nothing while no holder exists.
 */
package app.ads.appopen

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler
import app.ads.mbridge.AdValidator
import app.ads.mbridge.SplashHandlerHolder
import app.ads.base.AppOpenAdapterBase

class MbridgeAppOpenAdapter(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback,
) : AppOpenAdapterBase(configuration, callback) {

    override fun loadAd() {
        val params = configuration.serverParameters
        val unitId = params.getString("ad_unit_id")
        val placementId = params.getString("placement_id")

        // A non-null result from the validator counts as a failure: it is passed to onFailure and
        // no handler is created.
        AdValidator.validate(unitId, placementId)?.let {
            callback.onFailure(it)
            return
        }

        splashHolder = SplashHandlerHolder().apply {
            handler = MBSplashHandler(placementId, unitId, true, 5).apply {
                setSplashLoadListener(this@MbridgeAppOpenAdapter)
                setSplashShowListener(this@MbridgeAppOpenAdapter)
                preLoad()
            }
        }
    }

    override fun showAd(context: Context) {
        // The context must be an Activity, because the unchecked cast throws for any other
        // Context.
        val activity = context as Activity
        splashHolder?.let { holder ->
            // The splash is shown in a fresh container attached to the activity's content view
            val container = RelativeLayout(activity)
            val decorView = activity.window.decorView
            val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
            contentView.addView(container)
            holder.handler?.show(container)
        }
    }
}
