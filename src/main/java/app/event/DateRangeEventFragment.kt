package app.event

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.barcode.ParserHelper
import extensions.onClick
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.databinding.ItemCreateEventBinding
import com.google.android.material.textfield.TextInputEditText
import utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.text.StringUtils

/**
 * The calendar-event form: title, location and description typed, the start and end picked with
 * the date-time pickers (DateTimePickerInvoker). Its code is the event as a VEVENT, its times
 * written as local (floating) iCalendar date-times.
 */
class DateRangeEventFragment : InjectedDialogFragment() {

    /** The picked start ([timestamp]) and end, as DatePickerFragment gives them; 0 until picked. */
    class DateRange {
        /**
         * JvmField exposes timestamp as a plain field to Java; end goes through accessors.
         */
        @JvmField
        var timestamp = 0L
        var end = 0L
    }

    /**
     * One range per form: RangeDateCallback writes it, and isInputValid and the code read it.
     */
    val screenController = DateRange()

    lateinit var childBinding: ItemCreateEventBinding

    /**
     * childBinding is set here, so it can be used only after getContentBinder has run.
     */
    override fun getContentBinder(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_create_event, binding.contentLayout, false)
        childBinding = ItemCreateEventBinding.bind(view)
        return childBinding
    }

    override fun setupViews() {
        super.setupViews()
        childBinding.edEventTitle.addTextChangedListener(FormTextWatcher(this, 0))
        childBinding.edEventLocation.addTextChangedListener(FormTextWatcher(this, 1))
        childBinding.edEventDescription.addTextChangedListener(FormTextWatcher(this, 2))
        childBinding.edEventStart.addTextChangedListener(FormTextWatcher(this, 3))
        childBinding.edEventEnd.addTextChangedListener(SyncTextWatcher(this, 0))
        childBinding.edEventStart.onClick(DateTimePickerInvoker(this, 0))
        childBinding.edEventEnd.onClick(DateTimePickerInvoker(this, 1))
    }

    override fun getFormat(): FormatOfCode = FormatOfCode.EVENT

    override fun getInputField(): TextInputEditText = childBinding.edEventTitle

    /**
     * Times count as picked once above 0; location and description may be empty.
     */
    override fun isInputValid(): Boolean =
        !childBinding.edEventTitle.text.isNullOrBlank() && screenController.timestamp > 0 &&
            screenController.end > 0

    /**
     * The times carry no trailing Z, so readers take them as local wall-clock times, which is how
     * the picker's UTC-kept fields mean them.
     */
    override fun getResultKey(): String = listOf(
        "BEGIN:VEVENT",
        "SUMMARY:${StringUtils.escapeText(childBinding.edEventTitle.text.toString())}",
        "LOCATION:${StringUtils.escapeText(childBinding.edEventLocation.text.toString())}",
        "DESCRIPTION:${StringUtils.escapeText(childBinding.edEventDescription.text.toString())}",
        "DTSTART:${eventTime(screenController.timestamp)}",
        "DTEND:${eventTime(screenController.end)}",
        "END:VEVENT"
    ).joinToString("\n")

    /**
     * The times are the same strings as DTSTART and DTEND, so the stored item and its code agree.
     */
    override fun getItemCode(): ItemCode = ItemCode.EventCode(
        CodeType.EVENT(), getResultKey(), -1, "", false, TimeUtils.now(), false,
        childBinding.edEventTitle.text.toString(),
        childBinding.edEventDescription.text.toString(),
        childBinding.edEventLocation.text.toString(),
        eventTime(screenController.timestamp),
        eventTime(screenController.end)
    )

    /** A picked moment as the result screens show an event's times. */
    fun displayTime(time: Long): String = ParserHelper.formatDate(eventTime(time))

    /** The picker's wall-clock time (kept in UTC) as an iCalendar local date-time. */
    private fun eventTime(time: Long): String =
        SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
}
