package app.event

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.dialogs.AdsUiCallback
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.TimeZone

/**
 * The event form's date-time picker: a Material date picker, then the time picker (AdsUiCallback
 * kind 4), whose OK (TimeSelectedListener) hands the moment to [listener]. It has no view of
 * its own; the pickers are its dialogs, and cancelling either dismisses it.
 */
class DatePickerFragment : DialogFragment() {

    /**
     * The picked day and time. The date picker gives days as UTC midnights, so the calendar keeps
     * its fields in UTC: the moment is the chosen wall-clock time read as UTC.
     */
    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

    /** Receives the picked moment (RangeDateCallback). */
    @JvmField
    var listener: ((Long) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No window of its own: only the picker dialogs show, and they live in the child fragment
        // manager.
        showsDialog = false
        // After recreation the child manager restores the picker itself, so showing another here
        // would stack two.
        if (savedInstanceState != null) return
        // Opens at the given moment's day (the end picker at the start), else at today
        val timestamp = requireArguments().getLong(ARG_TIMESTAMP)
        // A timestamp of 0 or less, as before any pick, opens at today's UTC midnight.
        MaterialDatePicker.Builder.datePicker()
            .setSelection(if (timestamp > 0) timestamp else MaterialDatePicker.todayInUtcMilliseconds())
            .build()
            .apply {
                addOnPositiveButtonClickListener(DatePickerPositiveListener(AdsUiCallback(this@DatePickerFragment, 4)))
                addOnNegativeButtonClickListener(TimePickerNegativeListener(this@DatePickerFragment, 0))
                addOnCancelListener(TimePickerCancelListener(this@DatePickerFragment, 0))
            }
            .show(childFragmentManager, "DATE_PICKER")
    }

    companion object {
        private const val ARG_TIMESTAMP = "timestamp"

        /**
         * The timestamp goes into the arguments, so onCreate can read it back after recreation.
         */
        fun newInstance(timestamp: Long) = DatePickerFragment().apply {
            arguments = bundleOf(ARG_TIMESTAMP to timestamp)
        }
    }
}
