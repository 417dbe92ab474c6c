/*
 * Shows a scanned calendar event in the QR result screen and wires its toolbar actions. bindResult
 * extends the parent's binding: it joins the event's non-blank fields into one string and fills
 * the child layout held in childBinding. It then hands that string to two ScanActionCallback
 * instances on the toolbar icons. Nothing is bound when itemCode is not an EventCode.
 */
package app.scanresult

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.barcode.formatDateTime
import app.barcode.openEventCalender
import app.resultscan.QrResultScanFragment
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.databinding.ItemResultScanCalenderBinding
import extensions.click
import extensions.setSafeOnClickListener

class ScanCalendarFragment :
    QrResultScanFragment() {

    /**
     * Set in createViewBinding; bindResult assumes that has already run.
     */
    lateinit var childBinding: ItemResultScanCalenderBinding

    override fun createViewBinding(): ViewBinding {
        childBinding = ItemResultScanCalenderBinding.inflate(LayoutInflater.from(context), binding.root, false)
        return childBinding
    }

    override fun bindResult() {
        super.bindResult()
        when (val data = viewModel.itemCode) {
            is ItemCode.EventCode -> {
                // Joins non-blank fields with newlines: summary "Meet", location "Hall" and the
                // rest blank give "Meet\nHall".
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

                // The labels get formatted times even for blank fields, while result skipped them.
                val createCalender = startTime.formatDateTime()
                val endCalender = endTime.formatDateTime()

                childBinding.content.apply {
                    tvContent1.text = summary
                    tvContent2.text = description
                    tvContent3.text = createCalender
                    tvContent4.text = endCalender
                    tvContent5.text = location
                }

                childBinding.tvAddToCalendar.setSafeOnClickListener {
                    requireContext().openEventCalender(data)
                }

                // ivRightThree gets KIND_DEFAULT, the message path; ivRightTwo gets 1, the share
                // path; both carry the same joined text.
                binding.toolbar.ivRightThree.click(ScanActionCallback(this, result, KIND_DEFAULT))
                binding.toolbar.ivRightTwo.click(ScanActionCallback(this, result, 1))
            }
            else -> {}
        }
    }


    companion object {
        const val KIND_DEFAULT = 0
    }
}
