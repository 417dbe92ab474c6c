package app.utils

import android.app.Activity

/** Sets the result the activity hands back to whoever started it. */
object ResultHelper {
    /**
     * Sets only the code, with no data intent, and does not finish the activity.
     */
    @JvmStatic
    fun setResult(activity: Activity, resultCode: Int) = activity.setResult(resultCode)
}
