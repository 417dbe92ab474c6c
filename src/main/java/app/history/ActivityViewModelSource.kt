package app.history

// id selects whether the activity's store, creation extras, factory or the fragment itself is returned
class ActivityViewModelSource(private val id: Int, private val fragment: HistoryFragment) :
    Function0<Any?> {
    /**
     * Ids 0 to 2 resolve against the hosting activity, so the view model is shared with that
     * activity; any other id returns the fragment.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
