/*
 * Acts as a one-argument callback for the history screen. The construction id chooses what happens
 * to the event, which is cast to the type that branch expects. Ids 0 and 2 refresh the select
 * icon, 1 calls onInitialize, 3 reacts to a UiResource state, 4 shows the bottom banner ad, and
 * any other id shows an interstitial on back.
 */
package app.history

import ad.state.SealedBase
import ad.state.SealedRoot
import app.result.ErrorResult
import app.result.UiResource
import app.result.UiResource.Success as SuccessResult
import helpers.justBack
import helpers.rate
import com.elnetra.featuremain.R
import app.barcode.SnackbarBuilder as SnackbarToast
import extensions.setVisible

// id selects which of the history screen's handlers this instance acts as
class UiEventHandler(private val id: Int, private val fragment: HistoryFragment) :
    Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        when (id) {
            0 -> {
                // The Long is only checked by the cast and is never used; a value of any other
                // type throws.
                event as Long
                fragment.updateSelectIcon()
            }
            1 -> {
                event as Int
                fragment.mainViewModel.onInitialize()
            }
            2 -> {
                event as Long
                fragment.updateSelectIcon()
            }
            3 -> {
                val uiResource = event as UiResource<*>
                when (uiResource) {
                    is UiResource.Loading -> {
                        fragment.requireActivity().rate(7)
                    }
                    is ErrorResult -> {
                        fragment.requireActivity().justBack()
                    }
                    is SuccessResult -> {
                        fragment.requireActivity().justBack()
                        fragment.binding.resultLayout.setVisible(false)
                        fragment.updateToolbar()
                        val string = fragment.requireContext().getString(R.string.history_toast_format)
                        // The data of the Success result fills the placeholder of
                        // history_toast_format.
                        val message = String.format(string, uiResource.data)
                        // The bottom offset is the _24dp dimension converted to whole pixels.
                        val margin = fragment.resources.getDimensionPixelSize(R.dimen._24dp)
                        val context = fragment.requireContext()
                        val toast = SnackbarToast(context, fragment.binding.root)
                        val messageView = toast.messageView
                        messageView.text = message
                        messageView.setTextColor(context.getColor(R.color.sys_light_inverse_on_surface))
                        toast.setBottomOffset(margin)
                        toast.holder.snackbar.show()
                    }
                }
            }
            4 -> {
                val uiResource = event as SealedRoot
                val layoutBannerNative = fragment.binding.layoutBannerNative
                fragment.displayBannerAd(layoutBannerNative, uiResource, "history_bottom")
            }
            else -> {
                val item = event as SealedBase
                // The callback is an id-1 handler, so calling it with an Int runs
                // mainViewModel.onInitialize.
                fragment.showInterstitialOnBack(
                    item,
                    "back_history_to_home",
                    UiEventHandler(
                        1,
                        fragment
                    )
                )
            }
        }
    }
}
