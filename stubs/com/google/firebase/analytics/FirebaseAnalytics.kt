// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): the served SDK needs
// the app's Firebase project (google-services), which is not in the repository, and drops every
// event without it. This one writes each event with its parameters to the log under the tag "FA",
// as the SDK does in its debug logging.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {

    /**
     * Event names are not checked here, unlike the SDK, which drops names it rejects.
     */
    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "Logging event: name=$name, params=$params")
    }

    companion object {
        const val TAG = "FA"
        internal val instance = FirebaseAnalytics()
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
    fun param(key: String, value: Double) = bundle.putDouble(key, value)
    fun param(key: String, value: Long) = bundle.putLong(key, value)
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
