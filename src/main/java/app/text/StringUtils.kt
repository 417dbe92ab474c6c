package app.text

/** Text helpers of the create forms. */
object StringUtils {

    /**
     * The URL as a code holds it: trimmed, and a bare "www." address gets "http://" in front, as
     * the scan parser reads one.
     */
    @JvmStatic
    fun normalize(text: String): String {
        val url = text.trim()
        return if (url.startsWith("www.", ignoreCase = true)) "http://$url" else url
    }

    /** A value of a WIFI: or MATMSG: code: backslash, semicolon, comma and colon escaped by a backslash. */
    @JvmStatic
    fun escapeFieldValue(value: String): String = value.replace(Regex("[\\\\;,:]"), "\\\\$0")

    /** A vCard or iCalendar text value: backslash, semicolon, comma and line breaks escaped. */
    @JvmStatic
    fun escapeText(value: String): String =
        value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace(Regex("\r\n|\r|\n"), "\\\\n")
}
