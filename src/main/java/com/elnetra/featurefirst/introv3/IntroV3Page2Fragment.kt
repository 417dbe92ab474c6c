/*
 * Shows the second content page of the V3 intro. It loads its background, highlights the middle
 * dot and passes Next taps to the base class's onApplyWindowInsetsNext. The bottom ad uses the key
 * "intro_v3_bottom" at position 2. It is preloaded only when the remote bottomAdPages list
 * contains 2, but showAd requests it with no check. On the app's first open, onResume logs a
 * page-2 event at most once for each fragment instance.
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
import com.elnetra.featurefirst.databinding.FragmentIntroV3Page2Binding

class IntroV3Page2Fragment : IntroBaseFragment<FragmentIntroV3Page2Binding, IntroV3ViewModel>(
    R.layout.fragment_intro_v3_page_2,
    6
) {

    override val binding: FragmentIntroV3Page2Binding by FragmentBindingDelegate { fragment: Fragment ->
        FragmentIntroV3Page2Binding.bind(fragment.requireView())
    }
    override val viewModel: IntroV3ViewModel by activityViewModels()

    override val adPlacement = ScreenType.NONE

    /**
     * Constant 2, which must agree with the literal 2 used in loadAd, showAd and the analytics
     * event name.
     */
    override val introductionPosition: Int
        get() = 2

    private var hasLoggedOpen = false

    override fun setupViews() {
        // Loading is bound to this fragment's lifecycle, and the decoded image is cached on disk
        // for later opens.
        Glide.with(this).load(R.drawable.bg_intro_2).centerCrop().dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivIntroduction)
        // Zero-based index, so the second page selects dot 1.
        binding.dotsIndicator.selectDot(1)
        // Forwards the Next view to the base class, which handles moving on.
        binding.tvNext.setOnSingleClickListener {
            onApplyWindowInsetsNext(binding.tvNext)
        }
    }

    // No ads above or below the content; all window insets are consumed.
    override val isAdTopEnabled = false
    override val isAdBottomEnabled = false

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }

    override fun observeState() {
        super.observeState()
        // The page's ad place draws in its container.
        collectFlow(this, adsManager.uiResources, AdsUiCallback(this, 17))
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
        // Preloading is skipped unless remote config lists page 2; for example, a list of [1, 3]
        // skips it.
        if (remoteConfig.settings.bottomAdPages.contains(2)) {
            adsManager.preloadAd(
                requireActivity(),
                "intro_v3_bottom",
                2
            )
        }
    }

    override fun showAd() {
        // Not gated by bottomAdPages, unlike loadAd above.
        adsManager.showAd(
            requireActivity(),
            "intro_v3_bottom",
            isLoadOnly = false,
            2
        )
    }

    override fun onResume() {
        super.onResume()
        // Gated on the static first-open flag and this instance's guard, so it logs once per
        // instance on first open only.
        if (!IntroV3Activity.isNotFirstOpen && !hasLoggedOpen) {
            hasLoggedOpen = true
            // Event name ends in the literal 2 rather than the adapter position.
            analytics.logEvent("first_open_3_intro_in_page_${(2)}")
        }
    }
}
