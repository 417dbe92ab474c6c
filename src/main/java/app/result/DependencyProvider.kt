/*
 * Returns one of the activity's lazy dependencies, picked by the fixed selector, by calling get()
 * on it each time invoke runs.
 */
package app.result

import com.elnetra.base.ui.BaseFeatureActivity

class DependencyProvider(
    private val activity: BaseFeatureActivity<*, *, *>,
    private val selector: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // Selectors 0 to 7 map to the listed dependencies. Any other value, including negatives,
        // gives restartStateLazy.
        return when (selector) {
            0 -> activity.analyticsLazy.get()
            1 -> activity.settingsLazy.get()
            2 -> activity.routerLazy.get()
            3 -> activity.navigatorLazy.get()
            4 -> activity.trackerLazy.get()
            5 -> activity.uiSettingsLazy.get()
            6 -> activity.flowStateLazy.get()
            7 -> activity.adConfigLazy.get()
            else -> activity.restartStateLazy.get()
        }
    }
}
