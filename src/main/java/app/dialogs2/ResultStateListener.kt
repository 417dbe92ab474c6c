/*
 * A function object that ResultSheetFragment passes as an observer callback. In mode 0 it launches
 * a coroutine that waits one second and then, if the owner is still attached, checks network
 * availability for its activity; any other mode does nothing.
 */
package app.dialogs2

import androidx.lifecycle.lifecycleScope
import app.utils.NetworkUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResultStateListener(val owner: ResultSheetFragment, val mode: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (mode) {
            0 -> {
                // The view lifecycle scope cancels the pending check when the sheet's view is
                // destroyed; viewLifecycleOwner throws if no view exists when this runs.
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000)
                    // The fragment may have been detached during the delay, so requireActivity is
                    // reached only while isAdded is true and a context is still present.
                    if (owner.isAdded && owner.context != null) {
                        owner.requireContext()
                        val activity = owner.requireActivity()
                        NetworkUtils.isNetworkAvailable(activity)
                    }
                }
            }
            else -> {
            }
        }
    }
}
