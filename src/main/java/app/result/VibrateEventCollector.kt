/*
 * Each boolean from the flow launches a delayed network check through ScreenEventHandler selector
 * 1.
 */
package app.result

import com.elnetra.base.ui.BaseFeatureActivity
import kotlinx.coroutines.flow.StateFlow

suspend fun vibrateEventCollector(flow: StateFlow<Boolean>, activity: BaseFeatureActivity<*, *, *>) {
    flow.collect(ScreenEventHandler(activity, 1))
}
