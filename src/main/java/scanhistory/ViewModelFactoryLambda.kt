/*
 * Picks the ViewModel factory for the lazily resolved owner. It uses the owner's default factory
 * when the owner has one and this fragment's default factory otherwise, and reading the owner
 * triggers its lazy lookup.
 */
package scanhistory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(private val fragment: ScanHistoryBaseFragment, private val owner: Lazy<ViewModelStoreOwner>, private val caseId: Int) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
