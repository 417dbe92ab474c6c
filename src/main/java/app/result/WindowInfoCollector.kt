/*
 * Feeds each WindowLayoutInfo to ScreenEventHandler selector 2, which logs it and publishes it as
 * a WindowLayoutState signal.
 */
package app.result

import androidx.window.layout.WindowLayoutInfo
import com.elnetra.base.ui.BaseFeatureActivity
import kotlinx.coroutines.flow.Flow

suspend fun windowInfoCollector(flow: Flow<WindowLayoutInfo>, activity: BaseFeatureActivity<*, *, *>) {
    flow.collect(ScreenEventHandler(activity, 2))
}
