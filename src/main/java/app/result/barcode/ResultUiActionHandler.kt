/*
 * Handles observed values for the result screen by the index it was built with, casting the
 * untyped value to the type that index expects. Item loads fill the screen, and a completed status
 * loads a saved image. Ad events and ad resources go to the fragment's ad helpers once per
 * placement key.
 */
package app.result.barcode

import ad.state.SealedBase
import ad.state.SealedRoot
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.elnetra.featuremain.data.ItemCode
import app.result.ErrorResult
import app.result.UiResource
import app.search.Status

class ResultUiActionHandler(
    private val fragment: ResultBarcodeBottomFragment,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            // Loading and error states leave the screen unchanged.
            0 -> when (val state = value as UiResource<*>) {
                is UiResource.Loading -> {
                    /* no-op */
                }
                is UiResource.Success -> {
                    val itemCode = state.data as ItemCode
                    // Order matters: text and star are set first, then the subclass binds.
                    // fillItemInfo reads viewModel.itemCode, not state.data.
                    fragment.fillItemInfo(true)
                    fragment.updateStarIcon(itemCode.isFavorite())
                    fragment.bindItemView(itemCode)
                    fragment.bindItemClick(itemCode)
                }
                is ErrorResult -> {
                    /* no-op */
                }
            }
            1 -> fragment.viewModel.onInitialize()
            2 -> fragment.viewModel.onInitialize()
            3 -> fragment.updateStarIcon(value as Boolean)
            4 -> when (value as Status) {
                is Status.InProgress -> {
                    /* no-op */
                }
                is Status.Complete -> {
                    val context = fragment.requireContext()
                    try {
                        // Reads the image from app-private storage. If the file is missing or
                        // unreadable, the error is printed and the previous image stays.
                        context.openFileInput("qr_scan_create_code.png").let { inputStream ->
                            val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream)
                            fragment.binding.imageCode.ivCode.setImageBitmap(bitmap)
                            inputStream.close()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                is Status.Error -> {
                    /* no-op */
                }
            }
            5 -> {
                val result = value as SealedBase
                // One event is checked against both back keys, each with its own follow-up handler
                // that calls onInitialize.
                fragment.handleAdLoadEvent(result, "back_result_code", ResultUiActionHandler(fragment, 1))
                fragment.handleAdLoadEvent(result, "back_result_code_to_history", ResultUiActionHandler(fragment, 2))
            }
            else -> {
                // Indexes 6 and above: the same resource goes to both banner containers under
                // their placement keys.
                val result = value as SealedRoot
                fragment.displayBannerAd(fragment.binding.layoutBannerNative, result, "result_code_center")
                fragment.displayBannerAd(fragment.binding.layoutBanner, result, "result_code_bottom")
            }
        }
    }
}
