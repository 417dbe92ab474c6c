/*
 * Acts on the status of an attempt to create a barcode. While in progress it does nothing. On
 * error it hides the loading indicator and shows a format-error toast. On completion it builds an
 * ItemCode.BarCode from the text and saves it on the IO dispatcher through BarcodeCoroutine. It
 * then clears focus and the keyboard, hides loading and waits 300 ms. Finally it bumps the stored
 * result count and asks the ads manager for the result-generate interstitial.
 */
package app.barcode.create

import com.elnetra.featuremain.R.string as R_string
import app.search.Status
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import app.loading.LoadingUtils as ActivityUtils
import keyboard.KeyboardHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import utils.TimeUtils

class SaveResultCoroutine(
    private val status: Status,
    private val fragment: CreateBarCodeFragment,
    private val data: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val status = this.status) {
            is Status.InProgress -> return
            is Status.Complete -> {
                // Stays -1 unless the type is product, which sets 5, or ISBN, which sets 3.
                var formatIndex = -1
                if (fragment.getCodeTypeId() == CodeType.PRODUCT().id) {
                    formatIndex = 5
                } else if (fragment.getCodeTypeId() == CodeType.ISBN().id) {
                    formatIndex = 3
                }
                val type = CodeType.fromId(fragment.getCodeTypeId())
                val createdAt = TimeUtils.now()
                val barCode = ItemCode.BarCode(type, this.data, formatIndex, "", false, createdAt, false, this.data)
                // withContext suspends until the save returns, so the UI steps below run only
                // after it finishes.
                withContext(Dispatchers.IO, BarcodeCoroutine(fragment, barCode))
                fragment.clearAllFocus()
                fragment.activity?.let { KeyboardHelper.hide(it) }
                ActivityUtils.hideLoading(fragment.requireActivity())
                delay(300L)
                val appPreferences = fragment.appPreferences
                // The count goes up by one for each successful save, before the interstitial is
                // requested.
                appPreferences.resultCount = appPreferences.resultCount + 1
                val adsManager = fragment.adsManager
                val activity = fragment.requireActivity()
                adsManager.showInterstitial(activity, "open_result_generate")
            }
            is Status.Error -> {
                // Loading is hidden on error too, so the indicator does not stay up after a failed
                // attempt.
                ActivityUtils.hideLoading(fragment.requireActivity())
                val context = fragment.context
                if (context != null) {
                    TimeUtils.showToast(context, R_string.error_format_create_barcode)
                }
            }
        }
    }
}
