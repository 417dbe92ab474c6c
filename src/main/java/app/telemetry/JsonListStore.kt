/*
 * Reads a JSON list of strings saved in Prefs, turning any missing, blank or unreadable value into
 * an empty list.
 */
package app.telemetry

import android.content.Context
import javax.inject.Inject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import config.KeyParam
import storage.Prefs

class JsonListStore @Inject constructor(context: Context, val moshi: Moshi) {

    /**
     * Prefs is built only on the first getLazyPrefs call, and Kotlin's default lazy synchronizes
     * that first build.
     */
    private val lazyPrefs: Lazy<Prefs> = lazy { Prefs(context) }

    fun getLazyPrefs(): Prefs = lazyPrefs.value

    /** @return List<String> */
    fun loadList(): List<*> {
        val prefs = getLazyPrefs()
        val adapter = moshi
        try {
            val string = prefs.getString(KeyParam.ListKey.key)
            if (!string.isBlank()) {
                val list = adapter.adapter<List<*>>(Types.newParameterizedType(List::class.java, String::class.java), Util.NO_ANNOTATIONS, null).fromJson(string)
                // A stored literal null parses to null and also becomes an empty list; for
                // example, ["a","b"] gives two strings.
                return list ?: emptyList<Any?>()
            }
        } catch (e: Exception) {
            return emptyList<Any?>()
        }
        return emptyList<Any?>()
    }
}
