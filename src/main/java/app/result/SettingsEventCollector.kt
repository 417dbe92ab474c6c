/*
 * Feeds each ScreenEvent to ScreenEventHandler selector 3, which applies or defers it.
 */
package app.result

import com.elnetra.base.ui.BaseFeatureActivity
import events.ScreenEvent
import kotlinx.coroutines.flow.SharedFlow

suspend fun settingsEventCollector(flow: SharedFlow<ScreenEvent>, activity: BaseFeatureActivity<*, *, *>) {
    flow.collect(ScreenEventHandler(activity, 3))
}
