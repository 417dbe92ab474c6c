// Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core): the served SDK
// refuses to start without the app's Facebook app id and client token, which are not in the
// repository. This one records that the SDK was initialised, so the app's start-up runs as it
// would.
package com.facebook

import android.content.Context
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

object FacebookSdk {
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun isInitialized(): Boolean = initialized.get()

    @JvmStatic
    fun sdkInitialize(context: Context) {
        // No app id or client token is read, so this never fails.
        if (initialized.compareAndSet(false, true)) Log.i("FacebookSdk", "sdkInitialize ${context.packageName}")
    }
}
