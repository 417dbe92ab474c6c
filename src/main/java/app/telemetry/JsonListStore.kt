package app.telemetry

import common.PrefsInitializer
import javax.inject.Inject
import json.Moshi
import json.StatementUtils
import jsonutil.Util
import storage.Prefs

class JsonListStore @Inject constructor(val moshi: Moshi) {

    /**
     * Prefs are created on first use, not when the store is constructed.
     */
    private val lazyPrefs: Lazy<Prefs> = lazy(PrefsInitializer(2))

    fun getLazyPrefs(): Prefs = lazyPrefs.value

    /** @return List<String> */
    fun loadList(): List<*> {
        val prefs = getLazyPrefs()
        val adapter = moshi
        try {
            val string = prefs.getString(PrefKeys.ListKey.key)
            // A blank stored value counts as no list and skips parsing.
            if (!string.isBlank()) {
                val list = adapter.adapter(StatementUtils.parameterized(List::class.java, String::class.java), Util.noAnnotations, null).fromJson(string) as List<*>?
                return list ?: emptyList<Any?>()
            }
        } catch (e: Exception) {
            // Any read or parse error yields an empty list, so callers never see an exception.
            return emptyList<Any?>()
        }
        return emptyList<Any?>()
    }
}
