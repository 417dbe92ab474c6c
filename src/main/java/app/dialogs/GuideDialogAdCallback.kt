/*
 * Handles events for the guide dialog's bottom ad slot, "guide_dialog_bottom", on behalf of one
 * GuideDialog. The kind is chosen at construction. Kind 0 renders or hides the ad container from a
 * SealedRoot event. Kind 1 starts subPlaceLevelLauncher in a coroutine. Any other kind resolves
 * the ad manager field from the activity and requests the banner or native load. The kinds other
 * than 0 require a Boolean argument and ignore its value.
 */
package app.dialogs

import ad.state.BannerLoadedEvent
import ad.state.BannerPlaceEvent
import ad.state.BannerShownEvent
import ad.state.NativeLoadedEvent
import ad.state.NativeShownEvent
import ad.state.SealedRoot
import androidx.lifecycle.lifecycleScope
import app.builder.loadBannerNative
import extensions.gone
import extensions.visible
import app.util.resolveValue
import kotlinx.coroutines.launch

class GuideDialogAdCallback(private val owner: GuideDialog, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg0: Any?): Any? {
        val self0 = owner
        return when (kind) {
            0 -> {
                val uiResource = arg0 as SealedRoot
                val container = self0.binding.layoutBannerNative
                when (uiResource) {
                    is BannerShownEvent -> {
                        // Unlike the exit dialog, these events are not filtered by index, so an
                        // event for this place at any index is handled.
                        if (uiResource.bannerPlace.placeName == "guide_dialog_bottom") {
                            container.setAdSize(uiResource.bannerPlace)
                            container.visible()
                        }
                    }

                    is NativeShownEvent -> {
                        if (uiResource.nativePlace.placeName == "guide_dialog_bottom") {
                            container.setAdSize(uiResource.nativePlace)
                            container.visible()
                        }
                    }

                    is BannerPlaceEvent -> {
                        if (uiResource.placeName == "guide_dialog_bottom") {
                            container.gone()
                        }
                    }

                    is BannerLoadedEvent -> {
                        if (uiResource.bannerPlace.placeName == "guide_dialog_bottom") {
                            // The manager is told the ad was shown before the container becomes
                            // visible and the view is attached.
                            self0.adsManager.markShown(uiResource.bannerPlace, uiResource.index)
                            container.visible()
                            container.showBanner(uiResource.bannerView, uiResource.bannerPlace)
                        }
                    }

                    is NativeLoadedEvent -> {
                        if (uiResource.nativePlace.placeName == "guide_dialog_bottom") {
                            self0.adsManager.markShown(uiResource.nativePlace, uiResource.index)
                            container.visible()
                            container.showNative(uiResource.nativeAd, uiResource.nativePlace)
                        }
                    }
                }
                Unit
            }

            1 -> {
                (arg0 as Boolean)
                // The coroutine runs in the view lifecycle's scope, so it is cancelled when the
                // dialog's view is destroyed. Reading viewLifecycleOwner throws if the view does
                // not exist.
                self0.viewLifecycleOwner.lifecycleScope.launch {
                    self0.subPlaceLevelLauncher()
                }
                Unit
            }

            else -> {
                (arg0 as Boolean)
                // The field is filled from the activity first, and the load for
                // "guide_dialog_bottom" is requested only afterwards.
                self0.adsManagerField =
                    self0.requireActivity().resolveValue()
                self0.adsManager.loadBannerNative(
                    self0.requireActivity(),
                    "guide_dialog_bottom"
                )
                Unit
            }
        }
    }
}
