// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
// It keeps the in-app defaults the app sets (an XML defaults resource, read as the SDK reads it).
// In place of the server, a fetch answers with the values the run gives: the file named by the
// system property VALUES_PROPERTY, `key = value` a line (# starts a comment), activated over the
// defaults. Without that file a fetch fails as one that could not reach the server, and the
// values read are the defaults.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.IOException
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    private val activated = HashMap<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads a `defaultsMap` XML resource of entry/key/value elements. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parsed = HashMap<String, String>()
        val parser: XmlResourceParser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null && value != null) parsed[key] = value
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
            event = parser.next()
        }
        synchronized(defaults) { defaults.putAll(parsed) }
        return Tasks.forResult(null)
    }

    /**
     * Fetches the run's values (VALUES_PROPERTY) and activates them; the task's result is true as
     * the SDK's is when fetched values were activated. With no such file it fails as offline.
     */
    fun fetchAndActivate(): Task<Boolean> {
        // Each call rereads the file; the settings' minimum fetch interval and timeout are
        // ignored, unlike the SDK.
        val file = System.getProperty(VALUES_PROPERTY)?.let(::File)
        if (file == null || !file.isFile) {
            return Tasks.forException(FirebaseRemoteConfigClientException("The client could not reach the Remote Config server.", IOException("unreachable")))
        }
        val fetched = file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") && '=' in it }
            .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
        synchronized(defaults) { activated.clear(); activated.putAll(fetched) }
        // Always true here, unlike the SDK, which gives false when the fetched values were already
        // active.
        return Tasks.forResult(true)
    }

    fun getString(key: String): String = synchronized(defaults) { activated[key] ?: defaults[key] } ?: DEFAULT_VALUE_FOR_STRING

    /**
     * Only "true" and "1" count here, unlike the SDK, which also takes t, yes, y and on.
     */
    fun getBoolean(key: String): Boolean = getString(key).let { it.equals("true", true) || it == "1" }

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0

        /** The system property naming the file of the values a fetch answers with. */
        const val VALUES_PROPERTY = "remoteconfig.standin.values"

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /** The instance of the app's FirebaseApp (a new app, as each test's is, gets its own). */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(this) {
            val context = FirebaseApp.getInstance().applicationContext
            instance?.takeIf { it.context === context } ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}

class FirebaseRemoteConfigClientException(message: String, cause: Throwable) : Exception(message, cause)

class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long,
) {
    class Builder {
        private var fetchTimeoutInSeconds = 60L
        private var minimumFetchIntervalInSeconds = 43200L

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeoutInSeconds = seconds }
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }
        fun build() = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds, minimumFetchIntervalInSeconds)
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
