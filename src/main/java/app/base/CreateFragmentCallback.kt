/*
 * Routes the create menu's callbacks by kind. Kind 0, a grid click, stores the code type and shows
 * the open_item_create_code interstitial. Kind 1 passes screen state to handleAdLoadEvent for both
 * interstitials with kinds 3 and 4, which open the stored type or reinitialize the view model.
 * Kind 2 draws the bottom banner.
 */
package app.base

import ad.state.AdsManager
import ad.state.SealedBase
import ad.state.SealedRoot
import mainscreen.OpenCodeEvent
import com.elnetra.featuremain.data.FormatOfCode

class CreateFragmentCallback(private val kind: Int, private val fragment: CreateQrFragment) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val code = value as FormatOfCode
                // Stored before the ad is shown, so the later kind 3 callback opens this type.
                fragment.selectedCodeTypeId = code.codeType.id
                fragment.adsManager.showInterstitial(fragment.requireActivity(), "open_item_create_code")
            }
            1 -> {
                val uiResource = value as SealedBase
                fragment.handleAdLoadEvent(uiResource, "open_item_create_code", CreateFragmentCallback(3, fragment))
                fragment.handleAdLoadEvent(uiResource, "back_from_create_to_home", CreateFragmentCallback(4, fragment))
            }
            2 -> {
                val bannerState = value as SealedRoot
                val layoutBannerNative = fragment.binding.layoutBannerNative
                fragment.displayBannerAd(layoutBannerNative, bannerState, "create_qr_bottom")
            }
            3 -> {
                value as Int
                fragment.sendEvent(OpenCodeEvent(fragment.selectedCodeTypeId, null))
            }
            else -> {
                value as Int
                fragment.viewModel.onInitialize()
            }
        }
    }
}
