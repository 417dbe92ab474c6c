/*
 * Keeps windowInfoCollector running while activity is at least STARTED, so layout updates reach
 * hostActivity's signals. Collection is cancelled when stopped and restarted on start.
 */
package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.WindowLayoutInfo
import com.elnetra.base.ui.BaseFeatureActivity
import kotlinx.coroutines.flow.Flow

suspend fun startedFlowLauncher(
    activity: BaseFeatureActivity<*, *, *>,
    flow: Flow<WindowLayoutInfo>,
    hostActivity: BaseFeatureActivity<*, *, *>,
) {
    activity.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        block = { windowInfoCollector(flow, hostActivity) },
    )
}
