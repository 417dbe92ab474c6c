/*
 * Shows the done label exactly while the delete button is shown, as both follow one flag, and
 * gives it a click handler that does nothing.
 */
package batchscan

import extensions.hide
import extensions.onClick
import extensions.show

internal class BatchScanDoneFragment : BatchScanFragment() {

    override fun setDoneButton(results: Boolean) {
        if (results) {
            binding.tvDone.show()
        }
        else {
            binding.tvDone.hide()
        }
    }

    override fun setupDoneButton() {
        binding.tvDone.onClick {  }
    }
}
