package app.event

/** A picked date-time for the event form (DateTimePickerInvoker): type 1 is the start, 0 the end. */
class RangeDateCallback(private val fragment: DateRangeEventFragment, private val type: Int) : (Long) -> Unit {
    override fun invoke(time: Long) {
        val range = fragment.screenController
        // Any type other than 1 sets the end; the range keeps the raw milliseconds while the field
        // shows the display form.
        if (type == 1) range.timestamp = time else range.end = time
        val field = if (type == 1) fragment.childBinding.edEventStart else fragment.childBinding.edEventEnd
        field.setText(fragment.displayTime(time))
    }
}
