/*
 * Supplies hosting-activity view-model parts for an intro item fragment: kind 0 gives the store, 1
 * the creation extras, and anything else the provider factory; requireActivity throws once the
 * fragment is detached.
 */
package app.intro.launch

import com.elnetra.featurefirst.introv2.IntroV2ItemFragment
import kotlin.jvm.internal.Lambda

class FirstFragmentViewModelSource(
    private val fragment: IntroV2ItemFragment,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
