/*
 * Returns the host activity's view-model factory for index 0, its view-model store for 1, and its
 * creation extras for any other index.
 */
package app.raltero

import com.elnetra.featurefirst.raltero.LanguageV2Activity

class ActivityViewModelSupplier(private val host: LanguageV2Activity, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> host.defaultViewModelProviderFactory
            1 -> host.viewModelStore
            else -> host.defaultViewModelCreationExtras
        }
    }
}
