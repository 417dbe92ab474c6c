package app.barcode.create

import ad.state.SealedBase
import ad.state.SealedRoot
import app.dialogs2.Screen
import com.elnetra.featuremain.R.string as R_string
import featuremain.work.ScanResultEvent
import utils.TimeUtils

/**
 * A callback whose behavior depends on type. Type 0 forwards an ad event to handleAdLoadEvent for
 * the result-generate placement and supplies a type-2 callback to follow it. Type 1 shows the
 * bottom banner. Any other type shows a success toast and dispatches a create-result event.
 */
class ResultCallback(private val fragment: CreateBarCodeFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.type) {
            0 -> {
                val uiResource = value as SealedBase
                fragment.handleAdLoadEvent(uiResource, "open_result_generate", ResultCallback(fragment, 2))
            }
            1 -> {
                val uiResource = value as SealedRoot
                val layoutBannerNative = fragment.binding.layoutBannerNative
                fragment.displayBannerAd(layoutBannerNative, uiResource, "create_qr_bottom")
            }
            else -> {
                value as Int
                val context = fragment.context
                // The context is null once the fragment is detached; the toast is then skipped,
                // but the event is still dispatched.
                if (context != null) {
                    TimeUtils.showToast(context, R_string.all_generate_success)
                }
                fragment.activityViewModel.value.dispatchEvent(
                    ScanResultEvent(Screen.RESULT_CREATE, true)
                )
            }
        }
    }
}
