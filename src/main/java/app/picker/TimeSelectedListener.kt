package app.picker

import android.view.View
import app.event.DatePickerFragment
import com.google.android.material.timepicker.MaterialTimePicker
import java.util.Calendar

/**
 * The time picker's OK (AdsUiCallback kind 4 opens it after the date): the chosen hour and minute
 * go on the day already in [fragment]'s calendar, that moment goes to its listener, and the
 * date-time picker is done. Kind 1 is the date-time picker's, the one kind made.
 */
class TimeSelectedListener(
    private val kind: Int,
    private val fragment: DatePickerFragment,
    private val picker: MaterialTimePicker
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val calendar = fragment.calendar
        // HOUR_OF_DAY takes 0 to 23, the same range the picker's hour uses, so it maps directly.
        calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
        calendar.set(Calendar.MINUTE, picker.minute)
        // Seconds and milliseconds are zeroed so the moment falls exactly on the minute, for
        // example 14:30:00.000.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // With no listener nothing is sent, but the picker is still dismissed.
        fragment.listener?.invoke(calendar.timeInMillis)
        fragment.dismiss()
    }
}
