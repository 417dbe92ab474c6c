package app.wrap

import android.app.Activity

/** Holds the activity a picker's cancel closes (TimePickerCancelListener's other kinds). */
class ActivityHolder(@JvmField val activity: Activity)
