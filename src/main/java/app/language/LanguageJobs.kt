package app.language

import app.builder.AdsHelper
import com.elnetra.featurefirst.language.LanguageActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Loads the bottom ad of the language screen in the screen's scope. */
class LanguageScopeJob(private val activity: LanguageActivity, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Runs the load on the caller's thread with no dispatch; returns COROUTINE_SUSPENDED if the
     * load suspends, else its result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { AdsHelper.loadNativeAd(activity.getAdsManager(), activity, "language_2_bottom") })
            .startCoroutineUninterceptedOrReturn(continuation)
}

/** While the screen is started, shows the bottom ad's events in its container. */
class LanguageLifecycleJob(private val activity: LanguageActivity, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend {
            // collect returns only when the flow ends or the job is cancelled; each event goes to
            // the bottom container under the same placement name the load uses.
            activity.getAdsManager().uiResources.collect { event ->
                activity.handleAdViewEvent(activity.binding.layoutBannerNative, event, "language_2_bottom")
            }
        }).startCoroutineUninterceptedOrReturn(continuation)
}
