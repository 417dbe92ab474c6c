package app.result

import com.elnetra.base.ui.BaseFeatureActivity

/**
 * Resolves one injected helper per selector, from 0 to 7; any other value, negative included,
 * falls through to the app-open ad manager.
 */
class DependencyProvider(
    private val activity: BaseFeatureActivity,
    private val selector: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (selector) {
            // Each call goes through the lazy holder, so the helper is created on first use and
            // not when this provider is built.
            0 -> activity.flashHelperLazy.get()
            1 -> activity.vibrateHelperLazy.get()
            2 -> activity.appPreferencesLazy.get()
            3 -> activity.adsManagerLazy.get()
            4 -> activity.analyticsManagerLazy.get()
            5 -> activity.remoteConfigRepositoryLazy.get()
            6 -> activity.networkConnectionManagerLazy.get()
            7 -> activity.appExecutorsLazy.get()
            else -> activity.appOpenAdManagerLazy.get()
        }
    }
}
