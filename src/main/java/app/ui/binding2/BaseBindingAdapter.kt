/*
 * A ListAdapter base that computes list diffs on the AppExecutors fixed pool and wraps each row's
 * ViewBinding in a BindingViewHolder. Subclasses supply createBinding and bind; holder creation
 * and binding are final, so rows always go through these two hooks.
 */
package app.ui.binding2

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import app.executor.AppExecutors

@Suppress("UNCHECKED_CAST")
abstract class BaseBindingAdapter<T : Any>(
    appExecutors: AppExecutors,
    diffUtil: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, BindingViewHolder>(
    // Without an executor from AppExecutors the builder falls back to its shared diff executor.
    AsyncDifferConfig.Builder(diffUtil)
        .setBackgroundThreadExecutor(appExecutors.fixedPoolExecutor)
        .build(),
) {
    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder {
        // The viewType is passed through, so a subclass can inflate a different binding for each
        // type.
        return BindingViewHolder(createBinding(parent, viewType))
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding

    final override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // The binding arrives as a plain ViewBinding, so the subclass casts it to its concrete
        // type.
        bind(holder.binding, item, holder)
    }

    abstract fun bind(binding: ViewBinding, item: T, holder: BindingViewHolder)
}
