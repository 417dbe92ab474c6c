package com.elnetra.featuremain.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.executor.AppExecutors
import app.ui.binding2.BaseBindingAdapter
import app.ui.binding2.BindingViewHolder
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.data.ItemCode.Companion.getFormat
import com.elnetra.featuremain.databinding.ItemHistoryCodeBinding

/**
 * The list of a history tab. A tap opens the code, or in select mode selects it; a long press asks
 * the screen for select mode; the star toggles the favourite.
 */
class ItemCodeAdapter(appExecutors: AppExecutors) : BaseBindingAdapter<ItemCode>(appExecutors, ItemCodeDiff()) {

    var isSelectMode = false
        private set
    /**
     * A LinkedHashSet keeps selection order and drops duplicates; membership uses ItemCode
     * equality, not rawValue alone.
     */
    private val selected = LinkedHashSet<ItemCode>()

    /** A copy: later changes of the selection don't reach it. */
    val selectedItems: List<ItemCode> get() = selected.toList()

    var onSelectionChanged: ((ItemCode) -> Any?)? = null
    var onItemClick: ((ItemCode) -> Any?)? = null
    var onSelectionUpdated: ((List<ItemCode>) -> Any?)? = null
    var onFavoriteClick: ((ItemCode) -> Any?)? = null

    // The scanned tab's names of the same callbacks and state
    var onCodeChecked by this::onSelectionChanged
    var onCodeSelected by this::onItemClick
    var onSelectedFilesChanged by this::onSelectionUpdated
    var onCodeAction by this::onFavoriteClick
    val selectionMode: Boolean get() = isSelectMode
    val pendingSelect: Boolean get() = isSelectMode

    // The batch scan list's names: a long press, the row's star, the select mode and its selection
    var onItemLongClick: ((ItemCode) -> Any?)? = null
    var onItemMenuClick by this::onFavoriteClick
    val selectionModeEnabled: Boolean get() = isSelectMode
    val isMultiChoice: Boolean get() = isSelectMode

    /**
     * Neither this nor disableSelection redraws the rows; updateView does.
     */
    fun enableSelection() {
        isSelectMode = true
    }

    fun disableSelection() {
        isSelectMode = false
        selected.clear()
    }

    /** Selects [item], or unselects it when selected, and reports the selection. */
    fun select(item: ItemCode) {
        // remove returns false when the item was absent, so one call toggles it.
        if (!selected.remove(item)) selected.add(item)
        notifyItemChanged(currentList.indexOf(item))
        // Every toggle reports a fresh copy of the whole selection.
        onSelectionUpdated?.invoke(selectedItems)
    }

    /** Every code selected when [binaryState], else none. */
    fun setBinaryState(binaryState: Boolean) = if (binaryState) selectedAll() else unselectedAll()

    /**
     * The batch list's native ad row, shown while the ad SDK is ready. No ad place for the batch
     * list is named anywhere, so there is no row to add or remove.
     */
    fun showNativeAd() {}

    fun removeNativeAd() {}

    /** Redraws the rows for the select mode. */
    fun updateView() = notifyDataSetChanged()

    // What the tab listener keeps for the page
    @JvmField var savedFetching = false
    var loading = false

    /**
     * Entering or leaving select mode always starts with an empty selection and redraws every row
     * so the checkmarks show or hide.
     */
    fun toggleSelectMode() {
        isSelectMode = !isSelectMode
        selected.clear()
        notifyDataSetChanged()
    }

    fun selectedAll() {
        // Neither this nor unselectedAll reports through onSelectionUpdated.
        selected.addAll(currentList)
        notifyDataSetChanged()
    }

    fun unselectedAll() {
        selected.clear()
        notifyDataSetChanged()
    }

    override fun onCurrentListChanged(previousList: MutableList<ItemCode>, currentList: MutableList<ItemCode>) {
        // Codes that left the list (deleted) leave the selection too
        if (selected.retainAll { old -> currentList.any { it.rawValue == old.rawValue } }) {
            onSelectionUpdated?.invoke(selectedItems)
        }
    }

    /**
     * The same rawValue always gives the same id, matching the diff's notion of one row.
     */
    override fun getItemId(position: Int): Long = getItem(position).rawValue.hashCode().toLong()

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        ItemHistoryCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * Listeners are set again on every bind so they capture this row's item, not a recycled one.
     */
    override fun bind(binding: ViewBinding, item: ItemCode, holder: BindingViewHolder) {
        binding as ItemHistoryCodeBinding
        binding.img.setImageResource(item.getFormat().iconRes)
        binding.tvTitle.setText(CodeType.getTypeNameRes(item.valueType.typeId))
        binding.tvContent.text = item.rawValue
        binding.ivFavorite.isSelected = item.favorite
        binding.ivSelect.visibility = if (isSelectMode) android.view.View.VISIBLE else android.view.View.GONE
        binding.ivSelect.isSelected = item in selected
        binding.ivFavorite.setOnClickListener { onFavoriteClick?.invoke(item) }
        binding.root.setOnLongClickListener {
            // A long press calls onItemLongClick, then onSelectionChanged; returning true consumes
            // it so no click follows.
            onItemLongClick?.invoke(item)
            onSelectionChanged?.invoke(item)
            true
        }
        binding.root.setOnClickListener {
            // isSelectMode is read at tap time, not when the row was bound.
            if (isSelectMode) {
                select(item)
            } else {
                onItemClick?.invoke(item)
            }
        }
    }

    class ItemCodeDiff : DiffUtil.ItemCallback<ItemCode>() {
        /**
         * Two codes with the same text count as one row.
         */
        override fun areItemsTheSame(oldItem: ItemCode, newItem: ItemCode) = oldItem.rawValue == newItem.rawValue

        /**
         * The favourite flag is compared on its own too, so toggling the star always redraws the
         * row.
         */
        override fun areContentsTheSame(oldItem: ItemCode, newItem: ItemCode) =
            oldItem == newItem && oldItem.favorite == newItem.favorite
    }
}
