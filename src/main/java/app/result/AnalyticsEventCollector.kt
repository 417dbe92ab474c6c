/*
 * Feeds each string from the flow to ScreenEventHandler selector 4, which falls to its else branch
 * and calls onAdPlaceName.
 */
package app.result

import com.elnetra.base.ui.BaseFeatureActivity
import kotlinx.coroutines.flow.SharedFlow

suspend fun analyticsEventCollector(flow: SharedFlow<String>, activity: BaseFeatureActivity<*, *, *>) {
    flow.collect(ScreenEventHandler(activity, 4))
}
