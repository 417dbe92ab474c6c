package util

import android.content.Context
import android.telephony.TelephonyManager

/** The user's country code: the SIM's, else the network's, else the locale's (may be empty). */
fun Context.getCountryCode(): String {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val fromPhone = telephony?.simCountryIso.takeUnless { it.isNullOrEmpty() } ?: telephony?.networkCountryIso
    // The SIM and network codes come in lower case and the locale's in upper case, so compare them
    // ignoring case.
    return fromPhone.takeUnless { it.isNullOrEmpty() } ?: resources.configuration.locales[0].country
}
