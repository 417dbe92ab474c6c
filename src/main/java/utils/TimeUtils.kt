package utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.widget.TextView
import app.util.showToast
import com.elnetra.featuremain.R

object TimeUtils {

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun now(): Long = currentTime()

    @JvmStatic
    fun currentTimeMillis(): Long = currentTime()

    @JvmStatic
    fun showToast(context: Context, messageRes: Int) = context.showToast(messageRes)

    @JvmStatic
    fun showMessage(context: Context, messageRes: Int) = context.showToast(messageRes)

    /** The language the app shows, as its resources are configured. */
    @JvmStatic
    fun languageCode(context: Context?): String =
        (context?.resources?.configuration?.locales?.get(0) ?: java.util.Locale.getDefault()).language

    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun isDebugMode(context: Context): Boolean = isDebuggable(context)

    /** The look of a value in a result's rows (ContentResultLayout). */
    @JvmStatic
    fun applyContentStyle(context: Context, textView: TextView) =
        textView.setTextColor(context.getColor(R.color.on_surface))
}
