/*
 * Keeps vibrateEventCollector running only while activity is RESUMED, cancelling collection on
 * pause and restarting it on resume.
 */
package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elnetra.base.ui.BaseFeatureActivity
import kotlinx.coroutines.flow.StateFlow

suspend fun resumedFlowLauncher(
    activity: BaseFeatureActivity<*, *, *>,
    flow: StateFlow<Boolean>,
    hostActivity: BaseFeatureActivity<*, *, *>,
) {
    activity.repeatOnLifecycle(
        Lifecycle.State.RESUMED,
        block = { vibrateEventCollector(flow, hostActivity) },
    )
}
