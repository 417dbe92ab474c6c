/*
 * A single function type that sends a value to one of BaseResultScanFragment's reactions, chosen
 * by id: star icon, clipboard copy, text share, item-code state, image status, ad events, banner
 * resources and view-model reinitialising. Each branch casts the value to the type it expects, so
 * a value of the wrong type throws ClassCastException. Id 6 builds instances 8 and 9 as ad
 * callbacks, and those instances, like any id above 7, only call onInitialize.
 */
package app.resultscan

import ad.state.SealedBase
import ad.state.SealedRoot
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.barcode.ExternalIntents.copyToClipboard
import app.barcode.ExternalIntents.shareText
import app.result.ErrorResult
import app.result.UiResource.Success
import app.result.UiResource
import app.search.Status

class ResultScanCallback(
    private val fragment: BaseResultScanFragment,
    private val id: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                fragment.setStarred(value as Boolean)
            }
            1 -> {
                copyToClipboard(fragment.requireContext(), value as String)
            }
            // Ids 2 and 3 both share the text; neither one copies it.
            2 -> {
                shareText(fragment.requireContext(), value as String)
            }
            3 -> {
                shareText(fragment.requireContext(), value as String)
            }
            4 -> {
                // Only Success updates the screen; Loading and ErrorResult leave the current content
                // unchanged.
                when (value as UiResource<*>) {
                    is Success -> {
                        fragment.showItemCode()
                    }
                    is UiResource.Loading -> {
                    }
                    is ErrorResult -> {
                    }
                }
            }
            5 -> {
                // Only Complete shows the image; Error and InProgress leave the current image in
                // place.
                when (value as Status) {
                    is Status.Complete -> {
                        val context = fragment.requireContext()
                        try {
                            // Đọc ảnh từ bộ nhớ trong
                            val file =
                                context.openFileInput("qr_scan_create_code.png")
                            // If decoding returns null, the non-null Bitmap declaration throws,
                            // and the catch below handles that like an I/O failure, leaving the
                            // image unchanged.
                            val bitmap: Bitmap = BitmapFactory.decodeStream(file)
                            fragment.binding.itemCode.codeImage.setImageBitmap(bitmap)
                            file.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is Status.Error -> {
                    }
                    is Status.InProgress -> {}
                }
            }
            6 -> {
                fragment.apply {
                    // The same ad event is offered under both back keys, each with its own
                    // callback instance that reinitialises the view model.
                    handleAdLoadEvent(
                        value as SealedBase,
                        key = "back_result_code",
                        callback = ResultScanCallback(this, 8)
                    )
                    handleAdLoadEvent(
                        value,
                        key = "back_result_code_to_history",
                        callback = ResultScanCallback(this, 9)
                    )
                }
            }
            7 -> {
                // One resource object feeds both slots: layoutBannerNative takes the center key
                // and layoutBanner takes the bottom key.
                fragment.displayBannerAd(fragment.binding.layoutBannerNative, value as SealedRoot, "result_code_center")
                fragment.displayBannerAd(fragment.binding.layoutBanner, value, "result_code_bottom")
            }
            // Id 8, id 9 and any other id not listed above all call onInitialize.
            8 -> {
                fragment.viewModel.onInitialize()
            }
            else -> {
                fragment.viewModel.onInitialize()
            }
        }
    }
}
