/*
 * Intro page two shows a transparent loading view immediately while fragment_intro_page_2 inflates
 * in the background, then hands the loading view and the inflated layout to loadIntroPageTwo.
 * onResume logs the page-two first-open event no more than once per fragment instance, and never
 * after IntroActivity.destroyed has been set.
 */
package com.elnetra.featurefirst.intro

import app.analytics.AnalyticsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inflate.BackgroundInflater as AsyncLayoutLoader
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.LayoutLoadingViewTransparentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.EventLogger
import intro.BaseIntroPageTwoFragment
import intro.loadIntroPageTwo
import javax.inject.Inject

@AndroidEntryPoint
class IntroPageTwoFragment :
    BaseIntroPageTwoFragment(layoutResId = R.layout.layout_loading_view_transparent) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var binding: LayoutLoadingViewTransparentBinding? = null
    private var analyticsSent = false

    //region LOADER
    private val loader by lazy {
        // Created lazily the first time onCreateView runs and bound to this fragment.
        AsyncLayoutLoader(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Show the transparent loading view while the page layout is inflated
        val view = inflater.inflate(R.layout.layout_loading_view_transparent, container, false)
        // Runs asynchronously; container supplies layout params, and the returned loading view is
        // what shows until the callback fires.
        loader.inflate(R.layout.fragment_intro_page_2, container) {
            loadIntroPageTwo(view, it)
        }
        return view
    }
    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view so the binding cannot outlive it.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (!IntroActivity.destroyed) {
            // Tracked per instance only, so a newly created fragment sends the event again on its
            // first resume.
            if (!analyticsSent) {
                analyticsSent = true
                EventLogger.logEvent(
                    analyticsManager,
                    "first_open_3_intro_in_page_2"
                )
            }
        }
    }
}
