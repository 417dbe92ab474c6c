// Stand-in for com.google.firebase.FirebaseApp (firebase-common): the app's Firebase project
// configuration (google-services) is not in the repository, so the Firebase SDKs can't start
// here. This one only keeps the application context that the other Firebase stand-ins read.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        private var instance: FirebaseApp? = null

        /**
         * Each call replaces the default app, unlike the SDK, which returns the app that already
         * exists.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            instance ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}
