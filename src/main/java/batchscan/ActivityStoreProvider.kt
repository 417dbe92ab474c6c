/*
 * Supplies the fragment's host activity objects by kind: 0 gives its view-model store, 1 its
 * default creation extras, and any other value its default view-model factory.
 */
package batchscan

import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(private val owner: BatchScanFragment, private val kind: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // requireActivity throws if the fragment is detached.
                val activity = owner.requireActivity()
                activity.viewModelStore
            }
            1 -> {
                val activity = owner.requireActivity()
                activity.defaultViewModelCreationExtras
            }
            else -> {
                val activity = owner.requireActivity()
                activity.defaultViewModelProviderFactory
            }
        }
    }
}
