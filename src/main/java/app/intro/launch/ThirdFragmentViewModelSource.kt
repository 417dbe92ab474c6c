/*
 * For the second bottom intro fragment, returns the hosting activity's view-model store for kind
 * 0, its creation extras for 1 and its provider factory otherwise; this throws when detached.
 */
package app.intro.launch

import com.elnetra.featurefirst.introv2.IntroV2BottomFragmentB
import kotlin.jvm.internal.Lambda

class ThirdFragmentViewModelSource(
    private val fragment: IntroV2BottomFragmentB,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
