package storage

import android.content.Context

/**
 * The values fetched from remote config, kept by key between runs (JSON as strings).
 */
class Prefs(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    /**
     * Missing keys read as empty, false or 0, never null.
     */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    /**
     * Doubles are stored as their raw long bits, so they must be written the same way to read back
     * right.
     */
    fun getDouble(key: String): Double = java.lang.Double.longBitsToDouble(prefs.getLong(key, 0L))

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
