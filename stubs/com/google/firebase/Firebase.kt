// Stand-in for com.google.firebase.Firebase (firebase-common): the receiver of the Kotlin
// extensions (Firebase.analytics, Firebase.remoteConfig) and the default app.
package com.google.firebase

object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
