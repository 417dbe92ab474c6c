/*
 * Reacts to events for a FutureHolder, with the constructor index choosing the branch: a delayed
 * tablet check, window-layout logging, a content reload, or an immediate layout refresh. Every
 * branch returns Unit, and each casts its input, throwing if the event has another type.
 */
package app.dialogs2

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowLayoutInfo
import app.result.UiResource
import app.result.WindowInfoResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.isTablet

// 根据 fromOutside 参数处理 FutureHolder 收到的不同事件
class FragmentEventHandler(
    private val owner: FutureHolder,
    private val fromOutside: Int
): (Any?) -> Any?{
    override fun invoke(any: Any?): Any? {
        when (fromOutside) {
            0 -> {
                any as Boolean
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    // Runs in the view's lifecycle scope, so it is cancelled if the view is
                    // destroyed; the isAdded check covers a detach during the wait.
                    delay(1000)
                    // 仅在 Fragment 仍附着时更新
                    if (owner.isAdded && owner.context != null) {
                        val tablet = owner.requireActivity().isTablet()
                        // Layout is rebuilt only on a switch into tablet mode (false to true);
                        // true to false only updates the flag.
                        if (tablet && !owner.isTablet)  owner.updateLayout()
                        owner.isTablet = tablet
                    }
                }
            }
            1 -> {
                val windowInfoResource = any as UiResource
                when (windowInfoResource) {
                    is WindowInfoResource -> {
                        Log.i("FragmentScreen", "${owner.javaClass.simpleName} windowInfoTracker")
                        // 新的窗口布局信息，目前不做额外处理
                        val info = windowInfoResource.data as WindowLayoutInfo
                    }
                }
            }
            2 -> {
                any as String
                if (owner.isReady()) {
                    // The string payload is not read; it only triggers a reload once the owner is
                    // ready.
                    owner.reloadContent()
                }
            }
            else -> {
                any as Boolean
                // Unlike branch 0, this refreshes at once, whatever the previous flag was.
                owner.isTablet = owner.requireActivity().isTablet()
                owner.updateLayout()
            }
        }
        return Unit
    }
}
