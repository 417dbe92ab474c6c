package feedback

import android.app.Activity
import app.util.showToast
import com.elnetra.featuremain.R

/** What the user is told when a scan gives nothing. */
object FeedbackHelper {
    /** A picture in which no code could be read. */
    @JvmStatic
    fun onImageUnreadable(activity: Activity) = activity.showToast(R.string.error_nothing_find)
}
