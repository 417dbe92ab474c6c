/*
 * Builds ActivityIntroBinding by hand from the activity's root view, looking up five children in a
 * fixed order: dots indicator, finish button, step-3 text, native ad container and view pager.
 * Each lookup uses a nullable cast, so a missing view gives null, while a view of another type
 * throws ClassCastException. The first null ends the chain, and since id still holds that view's
 * id, the NullPointerException names the missing resource. IntroActivity passes this factory to
 * its binding delegate.
 */
package com.elnetra.featurefirst.intro

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.base.customviews.dotsindicator.DotsIndicator
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityIntroBinding
import app.viewbinding.findChildViewById
import app.viewbinding.findRootView

class IntroBindingFactory : (Activity) -> ActivityIntroBinding {
    override fun invoke(activity: Activity): ActivityIntroBinding {
        val view = findRootView(activity)
        // id is reused for every lookup so the error message always reports the view that failed;
        // if view_pager were absent, the message would end in the view_pager resource name.
        var id = R.id.dots_indicator
        val dotsIndicator = findChildViewById(id, view) as DotsIndicator?
        if (dotsIndicator != null) {
            id = R.id.iv_step_finish
            val ivStepFinish = findChildViewById(id, view) as MaterialButton?
            if (ivStepFinish != null) {
                id = R.id.iv_step_finish_step3
                val ivStepFinishStep3 = findChildViewById(id, view) as MaterialTextView?
                if (ivStepFinishStep3 != null) {
                    id = R.id.layout_banner_native
                    val bannerNativeContainerLayout =
                        findChildViewById(id, view) as BannerNativeContainerLayout?
                    if (bannerNativeContainerLayout != null) {
                        id = R.id.view_pager
                        val viewPager = findChildViewById(id, view) as ViewPager2?
                        if (viewPager != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return ActivityIntroBinding(
                                view as ConstraintLayout,
                                dotsIndicator,
                                ivStepFinish,
                                ivStepFinishStep3,
                                bannerNativeContainerLayout,
                                viewPager
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(
                    id
                )
        )
    }
}
