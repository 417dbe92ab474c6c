/*
 * Supplies one of the intro activity's view-model parts by kind: 0 gives the provider factory, 1
 * the store, and any other value the creation extras.
 */
package app.intro.launch

import com.elnetra.featurefirst.introv2.IntroV2Activity
import kotlin.jvm.internal.Lambda

class ActivityViewModelSource(
    private val activity: IntroV2Activity,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
