/*
 * Hides the loading indicator, then asks adsManager to show the "open_result_generate"
 * interstitial.
 */
package app.base

import app.loading.LoadingUtils

internal suspend fun BaseQrCodeFragment.openResultCoroutine() {
    LoadingUtils.hideLoading(requireActivity())
    adsManager.showInterstitial(
        requireActivity(), "open_result_generate"
    )
}
