package utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.util.Linkify
import android.widget.EditText
import android.widget.TextView
import app.util.showToast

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

    /** Makes the web addresses, e-mail addresses and phone numbers in a result value tappable. */
    @JvmStatic
    fun applyContentStyle(context: Context, view: TextView) {
        Linkify.addLinks(view, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
    }

    /** Formats the number typed into [input] as the user's country writes phone numbers. */
    @JvmStatic
    fun attachPhoneFormatter(context: Context, input: EditText) {
        input.addTextChangedListener(PhoneNumberFormattingTextWatcher())
    }

    /**
     * Process-wide and starting at 0, so the first call always answers true.
     */
    private var intervalStart = 0L

    /**
     * True when more than two seconds have passed since it last answered true: the main activity
     * then lets a back press on its home screen go to the system; one within them stays with it.
     */
    @JvmStatic
    fun isIntervalPassed(context: Context): Boolean {
        val now = currentTime()
        // Exactly 2000 ms still counts as within. Example: true at 10000, then false at 12000,
        // then true at 12001, because a false answer leaves the start where it was.
        if (now - intervalStart <= 2000L) return false
        intervalStart = now
        return true
    }
}
