/*
 * Shows the last content page of the V3 intro. It loads the third background, highlights the third
 * dot and sends taps on its Start button to the base class through onApplyWindowInsetsNext. The
 * bottom ad uses the key "intro_v3_bottom" at position 3. loadAd preloads it only when the remote
 * bottomAdPages list contains 3, while showAd asks for it without checking. The pager adapter also
 * falls back to this page for any page code it does not map elsewhere.
 */
package com.elnetra.featurefirst.introv3

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ad.state.AdsState
import app.analytics.logEvent
import app.builder.preloadAd
import app.dialogs2.ScreenType
import app.intro.launch.IntroBaseFragment
import app.utils.collectFlow
import app.dialogs.AdsUiCallback
import extensions.setOnSingleClickListener
import app.viewbinding.FragmentBindingDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentIntroV3Page3Binding

class IntroV3Page3Fragment : IntroBaseFragment<FragmentIntroV3Page3Binding, IntroV3ViewModel>(
    R.layout.fragment_intro_v3_page_3,
    7
) {

    override val binding: FragmentIntroV3Page3Binding by FragmentBindingDelegate { fragment: Fragment ->
        FragmentIntroV3Page3Binding.bind(fragment.requireView())
    }
    override val viewModel: IntroV3ViewModel by activityViewModels()

    override val adPlacement = ScreenType.NONE

    /**
     * Always 3, matching the literal 3 in loadAd, showAd and the logged event name.
     */
    override val introductionPosition: Int
        get() = 3

    private var hasLoggedOpen = false

    override fun setupViews() {
        // The request follows this fragment's lifecycle, and the result is kept in Glide's disk
        // cache.
        Glide.with(this).load(R.drawable.bg_intro_3).centerCrop().dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivIntroduction)
        // Third dot, zero-based index 2.
        binding.dotsIndicator.selectDot(2)
        // This page uses tvStart rather than tvNext, and it goes through the same base-class
        // handler.
        binding.tvStart.setOnSingleClickListener {
            onApplyWindowInsetsNext(binding.tvStart)
        }
    }

    // No ads above or below the content; all window insets are consumed.
    override val isAdTopEnabled = false
    override val isAdBottomEnabled = false

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }

    private var hasLoadedAd = false

    override fun observeState() {
        super.observeState()
        // The page's ad place draws in its container.
        collectFlow(this, adsManager.uiResources, AdsUiCallback(this, 18))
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
        // Preloads only when remote config includes 3 in bottomAdPages; otherwise this page
        // preloads nothing.
        if (remoteConfig.settings.bottomAdPages.contains(3)) {
            adsManager.preloadAd(
                requireActivity(),
                "intro_v3_bottom",
                3
            )
        }
    }

    override fun showAd() {
        // Requested regardless of bottomAdPages, so the outcome rests on adsManager.
        adsManager.showAd(
            requireActivity(),
            "intro_v3_bottom",
            isLoadOnly = false,
            3
        )
    }

    override fun onResume() {
        super.onResume()
        // Logs only on the app's first open, and only once per instance through hasLoggedOpen.
        if (!IntroV3Activity.isNotFirstOpen && !hasLoggedOpen) {
            hasLoggedOpen = true
            // The literal 3 names the page, whatever its adapter position is.
            analytics.logEvent("first_open_3_intro_in_page_${(3)}")
        }
    }
}
