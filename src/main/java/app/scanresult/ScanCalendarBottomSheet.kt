/*
 * Shows a scanned calendar event in a bottom sheet layout and supplies its text to a result
 * callback. createViewBinding inflates the child layout and stores it in childBinding.
 * showItemCode then fills that layout from viewModel.itemCode and wires a click that opens the
 * calendar. addResultCallback joins the same event fields into one string. Both act only when
 * itemCode is an EventCode and do nothing for any other item.
 */
package app.scanresult

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.barcode.formatDateTime
import app.barcode.openEventCalender
import app.resultscan.ImageResultScanFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.databinding.ItemResultScanCalenderBottomBinding
import extensions.setSafeOnClickListener

class ScanCalendarBottomSheet :
    ImageResultScanFragment() {

    /**
     * Lateinit: reading it before createViewBinding has run throws.
     */
    lateinit var childBinding: ItemResultScanCalenderBottomBinding

    override fun addResultCallback(callback: (String) -> Unit) {
        when (val data = viewModel.itemCode) {
            is ItemCode.EventCode -> {
                // Non-blank fields are joined with newlines. A blank summary leaves result empty,
                // so a following description still starts with "\n": summary "" and description
                // "Talk" give "\nTalk".
                var result = ""
                val summary = data.summary
                if (!summary.isBlank()) {
                    result = summary
                }
                val description = data.description
                if (!description.isBlank()) {
                    result = result + "\n" + description
                }
                val startTime = data.startTime
                if (!startTime.isBlank()) {
                    val startDate = startTime.formatDateTime()
                    result = result + "\n" + startDate
                }

                val endTime = data.endTime
                if (!endTime.isBlank()) {
                    val endDate = endTime.formatDateTime()
                    result = result + "\n" + endDate
                }
                val location = data.location
                if (!location.isBlank()) {
                    result = result + "\n" + location
                }

                // Called only for an EventCode; for any other item the callback is never invoked.
                callback(result)
            }
            else -> {}
        }
    }

    override fun createViewBinding(): ViewBinding {
        // The layout is inflated without attaching it to binding.root; the parent class is
        // left to add it.
        childBinding =
            ItemResultScanCalenderBottomBinding.inflate(LayoutInflater.from(context), binding.root, false)
        return childBinding
    }

    override fun showItemCode() {
        // The parent's display runs first, then the event fields are filled in.
        super.showItemCode()
        when (val data = viewModel.itemCode) {
            is ItemCode.EventCode -> {
                // Unlike addResultCallback, both times are formatted without a blank check.
                val createCalender = data.startTime.formatDateTime()
                val endCalender = data.endTime.formatDateTime()

                childBinding.content.apply {
                    tvContent1.text = data.summary
                    tvContent2.text = data.description
                    tvContent3.text = createCalender
                    tvContent4.text = endCalender
                    tvContent5.text = data.location
                }

                // The click opens the calendar with the whole EventCode, not the formatted
                // strings.
                childBinding.tvAddToCalendar.setSafeOnClickListener {
                    (requireContext()).openEventCalender(data)
                }

                // This cast throws if the app view model does not implement RemoteConfigState.
                // The stroke background is applied only when the flag is on; otherwise the
                // layout's own background is kept.
                if (uiState.config().useStrokeButtons) {
                    childBinding.tvAddToCalendar.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
                }
            }
            else -> {}
        }
    }

    companion object {
        const val KIND_DEFAULT = 0
    }
}
