/*
 * Shows a RecyclerView list of code formats, with some entries drawn as section titles and the
 * rest as tappable icon-and-label rows. getItemViewType picks the kind from each item's codeType
 * id. createBinding inflates the binding for that kind. bind then fills it, choosing what to do by
 * the binding's class rather than by the view type.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.executor.AppExecutors
import com.elnetra.featuremain.R.dimen as R_dimen
import com.elnetra.featuremain.R.layout as R_layout
import app.ui.binding.CreateCodeTitleBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding2.BaseBindingAdapter
import app.ui.binding2.BindingViewHolder
import app.click.ImageClickBinder
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode

class CodeFormatAdapter constructor(
    appExecutors: AppExecutors,
    diffCallback: DiffUtil.ItemCallback<FormatOfCode>
) : BaseBindingAdapter<FormatOfCode>(appExecutors, diffCallback) {

    companion object {
        private const val TYPE_LIST_TITLE = 1
        private const val TYPE_ITEM = 2
    }

    /**
     * Receives the FormatOfCode of a tapped row; while it is null, taps do nothing.
     */
    var clickListener: CreateFragmentCallback? = null

    override fun getItemViewType(position: Int): Int {// we have two view type: type and content of type

        // getOrNull stops an out-of-range position from throwing, and such a position is treated
        // as a plain row.
        val fOfCode = currentList.getOrNull(position)

        return if (fOfCode != null) {

            // Ids are compared with new instances of the three title types. For example, an item
            // whose codeType id equals CodeType.TextBarcode().id gives TYPE_LIST_TITLE, and
            // anything else gives TYPE_ITEM.
            if (fOfCode.codeType.id == CodeType.TextQRCode().id ||
                fOfCode.codeType.id == CodeType.TextBarcode().id ||
                fOfCode.codeType.id == CodeType.TextSocialMedia().id)
                TYPE_LIST_TITLE
            else
                TYPE_ITEM
        }
        else TYPE_ITEM
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val binding = when (viewType) {

            TYPE_LIST_TITLE -> {

                CreateCodeTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            }

            TYPE_ITEM -> {

                // Inflated with attachToRoot false, so the RecyclerView adds the row to the parent
                // rather than the inflater.
                val v = LayoutInflater.from(parent.context)
                    .inflate(R_layout.item_create_code, parent, false)

                ImageTextBinding.bind(v)
            }

            else -> {
                // Unknown view types fall back to the title layout.
                CreateCodeTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            }
        }

        return binding
    }

    override fun bind(binding: ViewBinding, item: FormatOfCode, holder: BindingViewHolder) {

        val formatForCode = item

        when (binding) {
            is CreateCodeTitleBinding -> {
                // the first title gets extra top padding
                if (holder.bindingAdapterPosition == 0) {
                    binding.tvTitle.setPaddingRelative(
                        binding.tvTitle.paddingStart,
                        binding.tvTitle.resources.getDimensionPixelSize(R_dimen._8dp),
                        binding.tvTitle.paddingEnd,
                        binding.tvTitle.paddingBottom
                    )
                }
                else {
                    // Top padding is reset to zero because holders are recycled; without this, a
                    // title rebound away from position 0 would keep the 8dp gap.
                    binding.tvTitle.setPaddingRelative(
                        binding.tvTitle.paddingStart,
                        0,
                        binding.tvTitle.paddingEnd,
                        binding.tvTitle.paddingBottom
                    )
                }

                binding.tvTitle.setText(formatForCode.titleRes)
            }

            is ImageTextBinding -> {
                binding.titleText.setText(formatForCode.titleRes)

                binding.iconImage.setImageResource(formatForCode.iconRes)

                // The click is a format selection that carries formatForCode.
                ImageClickBinder.setOnClick(binding.root) { clickListener?.invoke(formatForCode) }
            }
        }
    }


    /**
     * Uses codeType.id as the row id, so each code type should appear only once when stable ids
     * are in use. currentList[position] throws for a position outside the list.
     */
    override fun getItemId(position: Int): Long {
        return (currentList[position] as FormatOfCode).codeType.id
    }
}
