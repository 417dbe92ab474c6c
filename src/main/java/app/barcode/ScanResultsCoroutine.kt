/*
 * Chooses one code from a non-empty batch of scan results. It saves that code and shows its dialog
 * as two concurrent children of the caller's scope. Once both finish, it runs the result UI step
 * on the main thread.
 */
package app.barcode

import app.preferences.AppPreferences
import android.content.Context
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.ArrayList

class ScanResultsCoroutine(
  val items: ArrayList<ItemCode>,
  val viewModel: MainViewModel,
  val context: Context,
  val prefs: AppPreferences
) {
  suspend fun run(scope: CoroutineScope): Unit {
    // Types are matched by typeId against freshly built PRODUCT and URL instances, not by
    // identity. The first match of each kind wins.
    val first = items.firstOrNull { it.codeType.typeId == CodeType.PRODUCT().typeId }
    val secondary = items.firstOrNull { it.codeType.typeId == CodeType.URL().typeId }
    val selected: ItemCode
    if (first != null && secondary != null) {
      // a product code scanned together with a URL code keeps the URL's text
      val url = ItemCode.textOf(secondary)
      // The URL text is attached only if the product entry really is a ProductCode; otherwise it
      // is selected unchanged.
      val product = first as? ItemCode.ProductCode
      if (product != null) product.linkUrl = url
      selected = first
    } else {
      // Throws on an empty list, so callers must pass at least one item.
      selected = items.first()
    }
    // Both children are started before either is awaited, so saving and the dialog run
    // concurrently.
    val deferred1 = scope.async { PerformScanCoroutine(viewModel, selected).run() }
    val deferred2 = scope.async { CodeDialogCoroutine(context, selected, viewModel).run() }
    // await rethrows a failure of the save, while join only waits for the dialog job to finish.
    deferred1.await()
    deferred2.join()
    withContext(Dispatchers.Main) {
      ScanResultUiCoroutine(viewModel, prefs).run()
    }
  }
}
