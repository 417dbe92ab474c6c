/*
 * Supplies the host activity's view-model store for id 0, its default creation extras for id 1,
 * and its default provider factory for any other id.
 */
package app.resultscan

@Suppress("UNCHECKED_CAST")
class ActivityViewModelStoreProviderAlt(
    private val fragment: BaseQrResultScanFragment,
    private val id: Int
) :
    () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
