/*
 * One FlowCollector serves several flows, with a fixed selector choosing how each value is
 * handled. It writes to the activity's view model or calls activity methods.
 */
package app.result

import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowLayoutInfo
import com.elnetra.base.ui.BaseFeatureActivity
import events.ScreenEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.utils.NetworkUtils

class ScreenEventHandler(
    private val activity: BaseFeatureActivity<*, *, *>,
    private val selector: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each branch casts value to the type its flow carries. A mismatched selector and flow
        // throws ClassCastException.
        when (selector) {
            0 -> {
                (value as Boolean)
                // The emitted value only signals a change; the current state is read again.
                activity.viewModel.isNetworkOn = NetworkUtils.isNetworkAvailable(activity)
                activity.onReady()
            }
            1 -> {
                (value as Boolean)
                // Launched separately so the one-second delay in networkStatusChecker does not
                // hold up collection. Each emission starts its own check.
                activity.lifecycleScope.launch { networkStatusChecker(activity) }
            }
            2 -> {
                val info = (value as WindowLayoutInfo)
                android.util.Log.i("AppScreen", activity.javaClass.simpleName + " windowInfoTracker")
                // Replaces the LayoutState.Initial value held in signals.
                activity.viewModel.signals.value = WindowLayoutState(info)
            }
            3 -> {
                val event = (value as ScreenEvent)
                // Before isReady the event is not applied; only hasPending is set, while the event
                // itself stays in lastEvent.
                if (activity.viewModel.isReady) activity.setCurrentEvent(event)
                else activity.viewModel.hasPending = true
            }
            else -> activity.onAdPlaceName((value as String))
        }
    }
}
