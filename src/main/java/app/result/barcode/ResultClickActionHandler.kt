/*
 * Runs one of the result screen's click actions, chosen by the index it was built with. Each text
 * action reads the id from fillItemInfo(false), which leaves view text unchanged, and passes it to
 * ExternalIntents.
 */
package app.result.barcode

import app.barcode.ExternalIntents

/**
 * Click callback selected by index; index 0 searches eBay for the product id, 6 and above
 * fall to the Amazon search.
 */
class ResultClickActionHandler(
    private val fragment: ResultBarcodeBottomFragment,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                val context = fragment.requireContext()
                ExternalIntents.openEbaySearch(context, fragment.fillItemInfo(false))
            }
            // Back goes through the fragment's onBackPressed, which may show an interstitial.
            1 -> fragment.onBackPressed()
            // Reloads the current item. Its callback, ResultUiActionHandler index 3, receives a
            // Boolean and redraws the star.
            2 -> fragment.viewModel.loadItemCode(
                fragment.viewModel.itemCode,
                ResultUiActionHandler(fragment, 3)
            )
            3 -> {
                val context = fragment.requireContext()
                ExternalIntents.shareText(context, fragment.fillItemInfo(false))
            }
            4 -> {
                val text = fragment.fillItemInfo(false)
                val context = fragment.requireContext()
                ExternalIntents.copyToClipboard(context, text)
            }
            5 -> {
                val context = fragment.requireContext()
                ExternalIntents.webSearch(context, fragment.fillItemInfo(false))
            }
            else -> {
                val context = fragment.requireContext()
                ExternalIntents.openAmazonSearch(context, fragment.fillItemInfo(false))
            }
        }
    }
}
