/*
 * Keeps settingsEventCollector running while activity is at least CREATED, so screen events reach
 * hostActivity. repeatOnLifecycle cancels and restarts collection with the lifecycle, and suspends
 * until destroyed.
 */
package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elnetra.base.ui.BaseFeatureActivity
import events.ScreenEvent
import kotlinx.coroutines.flow.SharedFlow

suspend fun createdFlowLauncher(
    activity: BaseFeatureActivity<*, *, *>,
    flow: SharedFlow<ScreenEvent>,
    hostActivity: BaseFeatureActivity<*, *, *>,
) {
    activity.repeatOnLifecycle(
        Lifecycle.State.CREATED,
        block = { settingsEventCollector(flow, hostActivity) },
    )
}
