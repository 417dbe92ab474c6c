package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 在 Fragment 的 ViewLifecycle 作用域内、IO 调度器上启动协程。
 * @param block 协程执行体
 */
fun Fragment.launchInViewLifecycle(
    block: suspend CoroutineScope.() -> Unit
) {
    // Runs on IO and is cancelled when the view is destroyed; viewLifecycleOwner throws if no view
    // exists, so call only while one does.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { block() }
}

/**
 * 在 Fragment 的 ViewLifecycle 作用域内、主线程调度器上启动协程。
 * @param block 协程执行体
 */
fun Fragment.launchInViewLifecycleDefault(
    block: suspend CoroutineScope.() -> Unit
) {
    // Same lifetime as launchInViewLifecycle, but the block starts on the main thread.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { block() }
}
