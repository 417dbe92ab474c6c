/*
 * Returns the owner's default ViewModel creation extras when it provides them, and empty extras
 * otherwise.
 */
package scanhistory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasLambda(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke() = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

}
