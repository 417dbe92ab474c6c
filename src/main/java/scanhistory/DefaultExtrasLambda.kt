/*
 * Supplies ViewModel creation extras from the lazily resolved owner's defaults, or empty extras
 * when the owner offers none.
 */
package scanhistory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasLambda(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke() = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
