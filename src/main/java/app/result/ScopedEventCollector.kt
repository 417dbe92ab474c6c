/*
 * Same as the fixed-state launchers, except the caller chooses the lifecycle state. While activity
 * is at least minState, rootEventCollector runs against hostActivity.
 */
package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elnetra.base.ui.BaseFeatureActivity
import kotlinx.coroutines.flow.StateFlow

suspend fun scopedEventCollector(
    activity: BaseFeatureActivity<*, *, *>,
    minState: Lifecycle.State,
    flow: StateFlow<Boolean>,
    hostActivity: BaseFeatureActivity<*, *, *>,
) {
    activity.repeatOnLifecycle(minState) { rootEventCollector(flow, hostActivity) }
}
