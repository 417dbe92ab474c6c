// Stand-in for the Facebook SDK's AppEventsLogger (facebook-core), beside the FacebookSdk
// stand-in: activating app events writes the activation to the log.
package com.facebook.appevents

import android.app.Application
import android.util.Log

object AppEventsLogger {
    @JvmStatic
    fun activateApp(application: Application, applicationId: String?) {
        // applicationId is ignored.
        Log.i("AppEventsLogger", "activateApp ${application.packageName}")
    }
}
