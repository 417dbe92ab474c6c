package helpers

import android.app.Activity
import app.loading.LoadingUtils

/**
 * The names the history screen calls the loading overlay by: rate shows it, justBack hides it.
 * The argument of rate is the default-arguments mask of the call (7: all defaults), so it is unused.
 */
fun Activity.rate(@Suppress("UNUSED_PARAMETER") defaultsMask: Int) = LoadingUtils.showLoading(this)

/**
 * The counterpart of rate: it hides the overlay through the same LoadingUtils.
 */
fun Activity.justBack() = LoadingUtils.hideLoading(this)
