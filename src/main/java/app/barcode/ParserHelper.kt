package app.barcode

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.result.IntentSenderRequest
import androidx.core.location.LocationManagerCompat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Reads the fields of scanned text: calendar entries and coordinates. */
object ParserHelper {

    /**
     * Location for the location form: [onReady] when the device's location is on, else
     * [onResolution] is handed the request that opens the location settings.
     */
    @JvmStatic
    fun requestLocation(activity: Activity, onResolution: (Any?) -> Unit, onReady: () -> Unit) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (LocationManagerCompat.isLocationEnabled(manager)) {
            onReady()
        } else {
            val settings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // IntentSenderRequest needs an IntentSender, so the settings intent is wrapped in a
            // PendingIntent. From Android 12 a PendingIntent must declare its mutability, and
            // nothing fills this one in later, so it is immutable.
            val pending = PendingIntent.getActivity(activity, 0, settings, PendingIntent.FLAG_IMMUTABLE)
            onResolution(IntentSenderRequest.Builder(pending).build())
        }
    }

    /** The value of [key] in an iCalendar text ("DTSTART;TZID=X:2024…" gives "2024…"), or "". */
    @JvmStatic
    fun extractField(text: String, key: String): String {
        // Requiring ':' or ';' right after the key stops a longer property name that begins with
        // the key from matching. Case is ignored, and the first matching line wins.
        val line = text.lineSequence().map { it.trim() }
            .firstOrNull { it.startsWith("$key:", true) || it.startsWith("$key;", true) } ?: return ""
        // The first colon ends the name and its parameters, so "DTSTART;TZID=X:20240131T093000"
        // gives "20240131T093000".
        return line.substringAfter(':').trim()
    }

    /** Whether coordinates are written with decimal commas ("52,52,13,40"), so more than one comma. */
    @JvmStatic
    fun hasCommaDecimals(text: String): Boolean = text.count { it == ',' } > 1

    /** An iCalendar date-time as the user's locale writes it; text that isn't one stays as it is. */
    @JvmStatic
    fun formatDate(value: String): String {
        val time = parseEventTime(value) ?: return value
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))
    }

    /** An iCalendar date-time (20240131T093000, with Z in UTC) as epoch milliseconds. */
    @JvmStatic
    fun parseEventTime(value: String): Long? {
        val utc = value.endsWith("Z")
        // A date without 'T' ("20240131") parses as midnight of that day.
        val pattern = if (value.contains('T')) "yyyyMMdd'T'HHmmss" else "yyyyMMdd"
        // Locale.US keeps the digits and pattern independent of the user's locale.
        val format = SimpleDateFormat(pattern, Locale.US)
        // Without a trailing Z the time is read in the device's default time zone.
        if (utc) format.timeZone = TimeZone.getTimeZone("UTC")
        // Text that does not parse gives null, so formatDate returns it unchanged.
        return runCatching { format.parse(value.removeSuffix("Z"))?.time }.getOrNull()
    }
}

fun String.formatDateTime(): String = ParserHelper.formatDate(this)

fun Long.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
