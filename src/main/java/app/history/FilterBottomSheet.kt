/*
 * Lets the user pick one code format from the current tab's items and returns that choice as a
 * type filter. initViews fills the list with the distinct formats of currentList, so currentList
 * has to be set before the view is built. Apply reads the selected row, derives a type id and a
 * FilterState, reports both to listener and dismisses. Cancel only dismisses.
 */
package app.history

import androidx.fragment.app.Fragment
import app.dialogs.BottomSheetFilterBinding
import app.dialogs2.FragmentArgument
import app.dialogs2.ResultSheetFragment
import extensions.setThrottledClickListener
import app.history.scan.QrcodeFilterAdapter
import com.elnetra.featuremain.R
import app.utils.AutoClearedValue
import app.viewbinding.FragmentBindingDelegate
import com.elnetra.featuremain.data.FilterState
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.data.ItemCode.Companion.getFormat

class FilterBottomSheet : HiltFragment(R.layout.bottom_sheet_filter) {

    val binding: BottomSheetFilterBinding by FragmentBindingDelegate { fragment: Fragment ->
        BottomSheetFilterBinding.bind(fragment.requireView())
    }
    /**
     * Holds the items of the tab that opened the sheet. It is read once in initViews, so later
     * changes do not refresh the rows.
     */
    var currentList: List<ItemCode> = emptyList()
    var listener: FilterListener? = null
    var isFromScanTab: Boolean by FragmentArgument()

    private var qrcodeFilterAdapter by AutoClearedValue<QrcodeFilterAdapter>(this)
    var typeFilter: Long by FragmentArgument()
    var filterState: FilterState by FragmentArgument()

    override fun initViews() {
        // The kinds of the tab's codes, one row each
        qrcodeFilterAdapter = QrcodeFilterAdapter(appExecutors)
        binding.rcvFilter.adapter = qrcodeFilterAdapter
        // distinct() collapses repeated formats, so ten codes of two formats give two rows.
        qrcodeFilterAdapter.submitList(currentList.map { it.getFormat() }.distinct())

        binding.tvApply.setThrottledClickListener {
            val adapter = qrcodeFilterAdapter
            // getOrNull turns a selectedPosition outside the list into null instead of throwing,
            // and the next line maps null to a type filter of 0.
            val formatCode = adapter.currentList.getOrNull(adapter.selectedPosition)
            typeFilter = formatCode?.codeType?.typeId ?: 0L
            // Example: a row with type id 3 picked on the scan tab gives ONLY_SCANNED, and id 0
            // gives NONE on either tab.
            filterState = if (typeFilter == 0L) FilterState.NONE
            else if (isFromScanTab) FilterState.ONLY_SCANNED
            else FilterState.ONLY_CREATED

            // The listener is called before dismiss. With no listener set, the choice only stays
            // in typeFilter and filterState.
            listener?.onFilterApplied(typeFilter, isFromScanTab, filterState)
            dismiss()
        }
        binding.tvCancel.setThrottledClickListener {
            dismiss()
        }
    }

    companion object
}
