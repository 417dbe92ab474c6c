/*
 * Stores one scanned code through MainViewModel.saveItemCode and suspends until it returns.
 */
package app.barcode

import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel

class PerformScanCoroutine(
  val viewModel: MainViewModel,
  val code: ItemCode
) {
  suspend fun run(): Unit {
    viewModel.saveItemCode(code)
  }
}
