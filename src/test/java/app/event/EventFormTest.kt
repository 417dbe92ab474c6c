/*
 * Starts the main activity from the launcher and opens its calendar-event form, driving the
 * Material date and time pickers through pick. pick builds the moment string the code should hold
 * from the date picker's UTC selection and the time picker's hour and minute. The tests compare
 * the saved VEVENT text, the created-code screen and the picture read back through ZXing's
 * calendar parser against it.
 */
package app.event

import android.view.View
import app.barcode.ParserHelper
import app.galbelor.CreateResultFragment
import app.history.decodeSavedPng
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.created
import com.elnetra.featuremain.ui.openCreateForm
import com.elnetra.featuremain.ui.settle
import com.elnetra.featuremain.ui.settleUntil
import com.elnetra.featuremain.ui.startFromLauncher
import com.elnetra.featuremain.ui.top
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.ResultParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The calendar-event form, opened from home's create button and the kinds menu of the main activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventFormTest {
    private val main = startFromLauncher().get()
    private val form = main.openCreateForm(FormatOfCode.EVENT) as DateRangeEventFragment
    /**
     * One day in milliseconds, 24 times 3600 times 1000 = 86,400,000, used to move the picked
     * date.
     */
    private val day = 24 * 3600 * 1000L
    /**
     * The date picker's selection is midnight UTC in milliseconds, so dates are formatted in UTC
     * to keep the same calendar day.
     */
    private val utc = TimeZone.getTimeZone("UTC")

    /**
     * Picks a date-time through [field]: the day the date picker opens at, or [dayOffset] days after
     * it typed in the picker's text mode, then the time picker's OK at the time it shows (now).
     * Gives the moment as the code writes it.
     */
    private fun pick(field: View, dayOffset: Int = 0): String {
        field.performClick()
        settle()
        // The Material picker sits among DatePickerFragment's own child fragments, so it is found
        // two levels down, and its opening selection is read as the base day.
        val dates = form.childFragmentManager.fragments.filterIsInstance<DatePickerFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        val dialog = dates.requireDialog()
        var picked = dates.selection as Long
        if (dayOffset != 0) {
            picked += dayOffset * day
            // The text mode reads the locale's short date
            val pattern = (DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toLocalizedPattern().replace(Regex("\\s+"), "")
            // The header toggle switches the picker to text entry. With dayOffset 2 the typed day
            // is 172,800,000 ms after the opening one, formatted in UTC.
            dialog.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
            settle()
            dialog.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date).editText!!
                .setText(SimpleDateFormat(pattern).apply { timeZone = utc }.format(picked))
        }
        dialog.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        settle()
        // Confirming the date brings up the time picker as the form's child, and its hour and
        // minute are read before OK, at the time it shows.
        val time = form.childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        // Hour 9 and minute 5 give T090500: the seconds are always 00, and no zone suffix is
        // added.
        val moment = SimpleDateFormat("yyyyMMdd").apply { timeZone = utc }.format(picked) + "T%02d%02d00".format(time.hour, time.minute)
        time.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        settle()
        return moment
    }

    @Test
    fun theEventFormMakesAVeventCodeKeptInTheCreateHistory() {
        form.childBinding.edEventTitle.setText("Team meeting")
        form.childBinding.edEventLocation.setText("Room 4")
        form.childBinding.edEventDescription.setText("Plans")
        val start = pick(form.childBinding.edEventStart)
        val end = pick(form.childBinding.edEventEnd, 2)
        val create = form.binding.tvCreate
        assertTrue(create.isEnabled)
        create.performClick()
        settleUntil { main.top() is CreateResultFragment }

        val code = main.created().single() as ItemCode.EventCode
        // The expected text lists SUMMARY, LOCATION, DESCRIPTION, DTSTART and DTEND in that order,
        // joined by \n.
        val text = "BEGIN:VEVENT\nSUMMARY:Team meeting\nLOCATION:Room 4\nDESCRIPTION:Plans\nDTSTART:$start\nDTEND:$end\nEND:VEVENT"
        assertEquals(text, code.rawValue)
        assertEquals("Team meeting", code.summary)
        assertEquals(start, code.startTime)
        assertEquals(end, code.endTime)
        assertEquals(text, main.decodeSavedPng().text)

        // The created-code screen shows the event
        val screen = main.top() as CreateResultFragment
        assertEquals("Team meeting", screen.binding.contentResult.tvContent1.text.toString())
        // The third line shows the start as ParserHelper.formatDate renders it.
        assertEquals(ParserHelper.formatDate(start), screen.binding.contentResult.tvContent3.text.toString())
        assertEquals("Room 4", screen.binding.contentResult.tvContent5.text.toString())
    }

    @Test
    fun aFormWithoutATitleIsRefused() {
        // Both dates set with no title keep the form disabled. Location and description stay
        // empty, yet the title alone enables it.
        pick(form.childBinding.edEventStart)
        pick(form.childBinding.edEventEnd, 1)
        val create = form.binding.tvCreate
        assertFalse(create.isEnabled)
        form.childBinding.edEventTitle.setText("Trip")
        assertTrue(create.isEnabled)
    }

    @Test
    fun aDescriptionWithACommaAndALineBreakReadsBackWhole() {
        form.childBinding.edEventTitle.setText("Picnic")
        form.childBinding.edEventDescription.setText("Bring bread, cheese\nand fruit")
        pick(form.childBinding.edEventStart)
        pick(form.childBinding.edEventEnd, 1)
        form.binding.tvCreate.performClick()
        settleUntil { main.top() is CreateResultFragment }
        // ZXing's own parser must read the description back unchanged, comma and line break
        // included.
        val event = ResultParser.parseResult(main.decodeSavedPng()) as CalendarParsedResult
        assertEquals("Bring bread, cheese\nand fruit", event.description)
    }
}
