/*
 * One callback class whose handlerType picks the action. Type 0 dispatches the create-result
 * screen event, 1 forwards an ad-load event, 2 shows the bottom banner native ad, and any other
 * type handles a barcode Status.
 */
package app.base

import ad.state.SealedBase
import ad.state.SealedRoot
import androidx.lifecycle.lifecycleScope
import app.dialogs2.Screen
import app.search.Status
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import featuremain.work.ScanResultEvent
import kotlinx.coroutines.launch

internal class ScannerActionHandler(
    private val fragment: BaseQrCodeFragment,
    private val handlerType: Int
) : (Any?) -> Unit {

    /**
     * arg must have the type its branch casts to, or invoke throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (handlerType) {
            0 -> {
                fragment.viewModel.dispatchEvent(
                    ScanResultEvent(
                        type = Screen.RESULT_CREATE,
                        showAd = true
                    )
                )
            }
            1 ->{
                // A type-0 handler is passed along; when called, it dispatches the result-screen
                // event.
                fragment.handleAdLoadEvent(
                    arg as SealedBase,
                    "open_result_generate",
                    ScannerActionHandler(fragment, 0)
                )
            }
            2 ->{
                val layoutNative = arg as SealedRoot
                val layout: BannerNativeContainerLayout = fragment.binding.layoutBannerNative
                fragment.displayBannerAd(
                    layout,
                    layoutNative,
                    "create_qr_bottom"
                )
            }
            else ->{
                val result = arg as Status
                // barcodeResultCoroutine suspends, so it runs in the fragment's lifecycle scope
                // and is cancelled if that lifecycle is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.barcodeResultCoroutine(result)
                }
            }
        }
    }
}
