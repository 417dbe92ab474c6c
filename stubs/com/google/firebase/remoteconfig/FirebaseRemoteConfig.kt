// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
// It keeps the in-app defaults the app sets (an XML defaults resource, read as the SDK reads it)
// and answers every fetch as one that could not reach the Remote Config server, so the values
// read are always the defaults.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.io.IOException
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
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

    /** The server is never reached here: the task fails as an offline fetch does. */
    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(FirebaseRemoteConfigClientException("The client could not reach the Remote Config server.", IOException("unreachable")))

    fun getString(key: String): String = synchronized(defaults) { defaults[key] } ?: DEFAULT_VALUE_FOR_STRING

    fun getBoolean(key: String): Boolean = getString(key).let { it.equals("true", true) || it == "1" }

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    fun getDouble(key: String): Double = getString(key).toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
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
