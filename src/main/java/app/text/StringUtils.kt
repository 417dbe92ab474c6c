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
}
