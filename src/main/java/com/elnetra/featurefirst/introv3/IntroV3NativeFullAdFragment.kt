/*
 * Shows a full-screen native ad as one page of the V3 intro pager. The adapter creates it through
 * invoke() and sets pagePosition and introductionPosition before it is shown. loadAd preloads, and
 * showAd shows, the "intro_item_v3_full" ad at introductionPosition, so both calls address the
 * same slot. onResume can start the host activity's action once, using a flag kept on the
 * activity. It also logs a first-open event at most once per instance. The fragment must be hosted
 * by IntroV3Activity, because onResume casts the activity to that type.
 */
package com.elnetra.featurefirst.introv3

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import ad.state.AdsState
import app.analytics.logEvent
import app.builder.preloadAd
import app.dialogs2.ScreenType
import app.dialogs2.SubPlaceLevelHolder
import app.intro.launch.IntroBaseFragment
import app.utils.collectFlow
import app.dialogs.AdsUiCallback
import app.viewbinding.FragmentBindingDelegate
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentIntroV3NativeFullAdBinding
import kotlinx.coroutines.launch

class IntroV3NativeFullAdFragment :
    IntroBaseFragment<FragmentIntroV3NativeFullAdBinding, IntroV3ViewModel>(
        R.layout.fragment_intro_v3_native_full_ad,
        4,
    ) {
    companion object {
        /**
         * Returns a new, unconfigured instance; the adapter sets both position properties on the
         * result afterwards.
         */
        operator fun invoke(): IntroV3NativeFullAdFragment {
            return IntroV3NativeFullAdFragment()
        }
    }

    override val viewModel: IntroV3ViewModel by activityViewModels()
    /**
     * Holds the ad position, which the adapter sets to the page code minus 100; loadAd and showAd
     * pass it as their position, so a wrong value targets another ad slot.
     */
    override var introductionPosition: Int by SubPlaceLevelHolder()
    /**
     * Zero-based adapter position of this page; the logged event adds one, so adapter position 2
     * logs "first_open_3_intro_in_page_3".
     */
    var pagePosition: Int by SubPlaceLevelHolder()
    override val binding: FragmentIntroV3NativeFullAdBinding by FragmentBindingDelegate { fragment: Fragment ->
        FragmentIntroV3NativeFullAdBinding.bind(fragment.requireView())
    }

    override val adPlacement = ScreenType.NONE

    /**
     * Per-instance guard, so repeated resumes log once; a recreated fragment starts false again
     * and can log again.
     */
    private var hasLoggedOpen = false

    // No ads above or below the content; all window insets are consumed.
    override val isAdTopEnabled = false
    override val isAdBottomEnabled = false

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }

    override fun observeState() {
        super.observeState()
        // The page's ad place draws in its container.
        collectFlow(this, adsManager.uiResources, AdsUiCallback(this, 15))
        collectFlow(this, adsManager.adState) { adState2 ->
            when (adState2) {
                AdsState.AdWillShow -> {
                }

                AdsState.AdShowed -> {
                }

                is AdsState.Damaged -> {}
            }
        }
    }

    override fun loadAd() {
        // Unlike the content pages, this preload is not gated by the remote bottomAdPages list.
        adsManager.preloadAd(
            requireActivity(),
            "intro_item_v3_full",
            introductionPosition,
        )
    }

    override fun showAd() {
        adsManager.showAd(
            requireActivity(),
            "intro_item_v3_full",
            isLoadOnly = false,
            introductionPosition
        )
    }

    override fun onResume() {
        super.onResume()
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // IntroV3Activity.
        val parentActivity = (requireActivity() as IntroV3Activity)
        // The flag lives on the activity, so across every ad page of this activity the action
        // starts at most once.
        if (parentActivity.remoteConfigProvider.settings.fullAdPageActionEnabled &&
            !parentActivity.fullAdPageActionStarted
        ) {
            // Set before launching so that a later resume, of this page or another ad page, sees
            // it already true.
            parentActivity.fullAdPageActionStarted = true
            // Runs in the activity's scope, so it continues if this fragment is destroyed and is
            // cancelled with the activity.
            parentActivity.lifecycleScope.launch {
                parentActivity.launchAction()
            }
        }
        // Logs only while the static isNotFirstOpen is false, meaning on the app's first open.
        if (!IntroV3Activity.isNotFirstOpen && !hasLoggedOpen) {
            hasLoggedOpen = true
            analytics.logEvent("first_open_3_intro_in_page_${pagePosition + 1}")
        }
    }
}
