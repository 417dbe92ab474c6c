/*
 * Binds code-format filter rows and keeps a single choice by adapter position. A choice can also
 * be restored by code type before positions are known: while selectedPosition is -1, the first
 * bound row that matches pendingSelectedTypeId takes the selection and clears the pending id. A
 * click moves the selection and redraws only the old and new rows. Stable ids come from each row's
 * code type code.
 */
package scanhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.executor.AppExecutors
import app.ui.binding2.BaseBindingAdapter
import app.ui.binding2.BindingViewHolder
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.databinding.ItemFilterBinding

abstract class CodeFilterAdapter(appExecutors: AppExecutors, dif: DiffUtil.ItemCallback<FormatOfCode>) : BaseBindingAdapter<FormatOfCode>(appExecutors, dif) {

    /**
     * The code type to select once its row binds, with 0 meaning none; it is read only while
     * selectedPosition is -1.
     */
    var pendingSelectedTypeId: Long = 0L
    /**
     * Starts at 0, so the first row is checked unless this is set to -1 beforehand.
     */
    var selectedPosition: Int = 0



    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(binding: ViewBinding, item: FormatOfCode, holder: BindingViewHolder) {
        if (binding is ItemFilterBinding) {
            val pos = holder.bindingAdapterPosition
            // A row that is not yet laid out reports NO_POSITION and is left unbound.
            if (pos == RecyclerView.NO_POSITION) return
            binding.apply {
                tvQrName.setText(item.titleRes)
                img.setImageResource(item.iconRes)
                // Brand icons keep their own colours, all others are tinted
                if (item.codeType.code != CodeType.Facebook().code
                    && item.codeType.code != CodeType.Youtube().code
                    && item.codeType.code != CodeType.Instagram().code
                    && item.codeType.code != CodeType.Twitter().code
                    && item.codeType.code != CodeType.Viber().code
                    && item.codeType.code != CodeType.Whatsapp().code
                ) {
                    img.setColorFilter(img.context.getColor(R.color.color_141B34))
                }
                // For example, if selectedPosition is -1 and the pending id matches the row at
                // position 3, binding that row sets selectedPosition to 3 and clears the id, so
                // later binds leave the selection alone.
                if (selectedPosition == -1 && pendingSelectedTypeId != 0L) {
                    if (item.codeType.code == pendingSelectedTypeId) {
                        selectedPosition = pos
                        pendingSelectedTypeId = 0L
                    }
                }
                cb.isSelected = pos == selectedPosition

                root.setOnClickListener {
                    val adapterPosition = holder.bindingAdapterPosition
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val previousPosition = selectedPosition
                    selectedPosition = adapterPosition
                    // NO_POSITION (-1) means no row was checked, so there is no old row to redraw.
                    if (previousPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(previousPosition)
                    }
                    notifyItemChanged(adapterPosition)
                }
            }
        }
    }


    /**
     * Ids are code type codes, so stable ids hold only if each code type appears once in the list.
     */
    override fun getItemId(position: Int): Long = (currentList[position] as FormatOfCode).codeType.code

}
