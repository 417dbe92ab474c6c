package app.resultscan

import android.util.Log

/** The tag of the result screens' log lines. */
const val HomeTag = "HomeResult"

/** The result screens' logging (android.util.Log). */
object Logs {
    /**
     * These return what android.util.Log returns. The shown callers ignore the result.
     */
    fun d(tag: String, message: String) = Log.d(tag, message)

    fun e(tag: String, message: String) = Log.e(tag, message)
}
