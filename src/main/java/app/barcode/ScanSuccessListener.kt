package app.barcode

import app.preferences.AppPreferences
import config.RemoteConfigRepository
import com.elnetra.featuremain.R
import app.util.showToast
import androidx.fragment.app.FragmentActivity
import android.content.Context
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanSuccessListener(
  val context: Context,
  val prefs: AppPreferences,
  val tracker: RemoteConfigRepository,
  val activity: FragmentActivity,
  val viewModel: MainViewModel
) : Function1<Any, Unit> {
  /**
   * Handles an ML Kit success result, expected to be a list of barcodes.
   */
  override fun invoke(result: Any) {
    val barcodes = result as List<*>
    val config = tracker.currentConfig()
    // A true result from reportUnknownBarcode shows the error_nothing_find toast and stops. No
    // item codes are built in that case.
    val isKnownFormat = BarcodeResultParser.reportUnknownBarcode(barcodes, context, prefs, config.isEnabled)
    if (isKnownFormat) {
      context.showToast(R.string.error_nothing_find)
    } else {
      val itemCodes = BarcodeResultParser.buildItemCodes(activity, barcodes)
      val notEmpty = !itemCodes.isEmpty()
      // An empty list launches nothing, which keeps ScanResultsCoroutine's items.first() from
      // throwing.
      if (notEmpty) {
        // A new IO scope is created per result and is not tied to any lifecycle. The launched
        // coroutine's own scope is passed to run, so its async children belong to this launch.
        CoroutineScope(Dispatchers.IO).launch {
          // The cast requires buildItemCodes to return an ArrayList.
          ScanResultsCoroutine(itemCodes as ArrayList<ItemCode>, viewModel, context, prefs).run(this)
        }
      }
    }
  }
}
