/*
 * Returns one of the host activity's view model store, creation extras or factory, picked by a
 * mode number.
 */
package app.home.scanner

// ViewModel: shared viewModel — activity-scoped.
class ActivityStoreProvider(private val cornerRadius: CameraHomeFragment, private val centerHorizontalText: Int) : () -> Any {
    /**
     * Mode 0 gives the store, 1 the extras, and any other value the factory; requireActivity
     * throws if the fragment is detached.
     */
    override fun invoke(): Any = when (centerHorizontalText) {
        0 -> cornerRadius.requireActivity().viewModelStore
        1 -> cornerRadius.requireActivity().defaultViewModelCreationExtras
        else -> cornerRadius.requireActivity().defaultViewModelProviderFactory
    }
}
