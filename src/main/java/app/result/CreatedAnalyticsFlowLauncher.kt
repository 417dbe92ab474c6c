/*
 * Keeps analyticsEventCollector running while activity is at least CREATED. repeatOnLifecycle
 * cancels collection below that state, restarts it on return, and suspends until destroyed.
 * hostActivity receives the handled values.
 */
package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elnetra.base.ui.BaseFeatureActivity
import kotlinx.coroutines.flow.SharedFlow

suspend fun createdAnalyticsFlowLauncher(
    activity: BaseFeatureActivity<*, *, *>,
    flow: SharedFlow<String>,
    hostActivity: BaseFeatureActivity<*, *, *>,
) {
    activity.repeatOnLifecycle(
        Lifecycle.State.CREATED,
        block = { analyticsEventCollector(flow, hostActivity) },
    )
}
