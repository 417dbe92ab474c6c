/*
 * Returns the host activity's view-model store, default creation extras or default factory, chosen
 * by type; types 3 to 5 repeat types 0 to 2.
 */
package app.barcode.create

class ActivityStoreLambda(private val fragment: CreateBarCodeFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.type) {
            // requireActivity throws if the fragment is not attached to an activity.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
