package ads.placement

/**
 * The name the screens call the string helpers by (TextHelper.concatThree); each member hands on
 * to the top-level function of TextHelper.kt.
 */
object TextHelper {
    /**
     * Passes the three nullable parts on unchanged. Null handling is the top-level function's.
     */
    fun concatThree(spanToken: String?, count: String?, label: String?): String =
        ads.placement.concatThree(spanToken, count, label)
}
