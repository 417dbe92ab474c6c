/*
 * Same dispatch pattern as ResultScanCallback, but for BaseQrResultScanFragment and with different
 * numbering: 0 binds a successful result, 1 loads the generated code image on Complete, 2 handles
 * ad events, 3 fills the two banners, 4 and 5 reinitialise the view model, and any other id
 * updates the star icon. Each branch casts the value, so a value of the wrong type throws
 * ClassCastException.
 */
package app.resultscan

import ad.state.SealedBase
import ad.state.SealedRoot
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.result.ErrorResult
import app.result.UiResource.Success
import app.result.UiResource
import app.search.Status

class ScanResultCallback(
    private val fragment: BaseQrResultScanFragment,
    private val id: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // Only Success binds the result; Loading and ErrorResult are ignored.
                when (value as UiResource<*>) {
                    is Success -> {
                        fragment.bindResult()
                    }
                    is UiResource.Loading -> {
                    }
                    is ErrorResult -> {
                    }
                }
            }
            1 -> {
                when (value as Status) {
                    is Status.Complete -> {
                        val context = fragment.requireContext()
                        try {
                            // Đọc ảnh từ bộ nhớ trong
                            val file =
                                context.openFileInput("qr_scan_create_code.png")
                            // A null decode fails the non-null Bitmap declaration and is caught
                            // below, leaving the current image unchanged.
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
            2 -> {
                fragment.apply {
                    handleAdLoadEvent(
                        value as SealedBase,
                        key = "back_result_code",
                        callback = ScanResultCallback(fragment, 4)
                    )
                    handleAdLoadEvent(
                        value,
                        key = "back_result_code_to_history",
                        callback = ScanResultCallback(fragment, 5)
                    )
                }
            }
            3 -> {
                // layoutBannerNative shows the center ad and layoutBanner shows the bottom ad from
                // the same resource.
                fragment.displayBannerAd(fragment.binding.layoutBannerNative, value as SealedRoot, "result_code_center")
                fragment.displayBannerAd(fragment.binding.layoutBanner, value, "result_code_bottom")
            }
            4 -> {
                fragment.viewModel.onInitialize()
            }
            5 -> {
                fragment.viewModel.onInitialize()
            }
            else -> {
                // Catches every id other than 0 to 5, so an unknown id casts its value to Boolean.
                fragment.updateStarIcon(value as Boolean)
            }
        }
    }
}
