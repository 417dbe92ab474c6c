package app.event

import app.history.idle
import app.history.idleUntil
import app.history.show
import app.history.created
import app.history.decodeSavedPng
import android.view.View
import app.barcode.ParserHelper
import app.galbelor.GalbeLorFragment
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import featuremain.work.ScanResultEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The calendar-event form in the history test's host, which stands in for the main activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventFormTest {
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()
    private val day = 24 * 3600 * 1000L
    private val utc = TimeZone.getTimeZone("UTC")

    @After
    fun close() = host.database.close()

    /**
     * Picks a date-time through [field]: the day the date picker opens at, or [dayOffset] days after
     * it typed in the picker's text mode, then the time picker's OK at the time it shows (now).
     * Gives the moment as the code writes it.
     */
    private fun pick(form: DateRangeEventFragment, field: View, dayOffset: Int = 0): String {
        field.performClick()
        host.idle()
        val dates = form.childFragmentManager.fragments.filterIsInstance<DatePickerFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        val dialog = dates.requireDialog()
        var picked = dates.selection as Long
        if (dayOffset != 0) {
            picked += dayOffset * day
            // The text mode reads the locale's short date
            val pattern = (DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toLocalizedPattern().replace(Regex("\\s+"), "")
            dialog.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
            host.idle()
            dialog.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date).editText!!
                .setText(SimpleDateFormat(pattern).apply { timeZone = utc }.format(picked))
        }
        dialog.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        host.idle()
        val time = form.childFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        val moment = SimpleDateFormat("yyyyMMdd").apply { timeZone = utc }.format(picked) + "T%02d%02d00".format(time.hour, time.minute)
        time.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        host.idle()
        return moment
    }

    @Test
    fun theEventFormMakesAVeventCodeKeptInTheCreateHistory() {
        val form = DateRangeEventFragment()
        host.show(form)
        host.findViewById<TextInputEditText>(R.id.edEventTitle).setText("Team meeting")
        host.findViewById<TextInputEditText>(R.id.edEventLocation).setText("Room 4")
        host.findViewById<TextInputEditText>(R.id.edEventDescription).setText("Plans")
        val start = pick(form, host.findViewById(R.id.edEventStart))
        val end = pick(form, host.findViewById(R.id.edEventEnd), 2)
        val create = host.findViewById<View>(R.id.tvCreate)
        assertTrue(create.isEnabled)
        create.performClick()
        host.idleUntil { host.created().isNotEmpty() && host.events.any { it is ScanResultEvent } }

        val code = host.created().single() as ItemCode.EventCode
        val text = "BEGIN:VEVENT\nSUMMARY:Team meeting\nLOCATION:Room 4\nDESCRIPTION:Plans\nDTSTART:$start\nDTEND:$end\nEND:VEVENT"
        assertEquals(text, code.rawValue)
        assertEquals("Team meeting", code.summary)
        assertEquals(start, code.startTime)
        assertEquals(end, code.endTime)
        assertEquals(text, host.decodeSavedPng().text)

        // The created-code screen, as the main activity opens it, shows the event
        val screen = GalbeLorFragment.newInstance(true)
        host.show(screen)
        assertEquals("Team meeting", screen.binding.contentResult.tvContent1.text.toString())
        assertEquals(ParserHelper.formatDate(start), screen.binding.contentResult.tvContent3.text.toString())
        assertEquals("Room 4", screen.binding.contentResult.tvContent5.text.toString())
    }

    @Test
    fun aFormWithoutATitleIsRefused() {
        val form = DateRangeEventFragment()
        host.show(form)
        pick(form, host.findViewById(R.id.edEventStart))
        pick(form, host.findViewById(R.id.edEventEnd), 1)
        val create = host.findViewById<View>(R.id.tvCreate)
        assertFalse(create.isEnabled)
        host.findViewById<TextInputEditText>(R.id.edEventTitle).setText("Trip")
        assertTrue(create.isEnabled)
    }

}
