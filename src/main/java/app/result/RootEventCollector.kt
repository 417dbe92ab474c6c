/*
 * Each boolean from the flow makes ScreenEventHandler branch 0 refresh isNetworkOn and call
 * onReady.
 */
package app.result

import com.elnetra.base.ui.BaseFeatureActivity
import kotlinx.coroutines.flow.StateFlow

suspend fun rootEventCollector(flow: StateFlow<Boolean>, activity: BaseFeatureActivity<*, *, *>) {
    flow.collect(ScreenEventHandler(activity, 0))
}
