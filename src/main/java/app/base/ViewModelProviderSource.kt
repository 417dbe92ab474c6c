/*
 * Supplies, by sourceType, the host activity's ViewModelStore (0), its default creation extras (1)
 * or its default factory (any other value).
 */
package app.base

class ViewModelProviderSource(private val fragment: BaseQrCodeFragment, private val sourceType: Int) : () -> Any {
    override fun invoke(): Any {
        return when (sourceType) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
