package app.util

import ad.state.AdsManager
import android.app.Activity
import com.elnetra.base.BaseApp
import di.SingletonComponentImpl

/** The app's ads manager, as the activity's graph holds it. */
fun Activity.resolveValue(): AdsManager =
    ((application as BaseApp).generatedComponent() as SingletonComponentImpl).adsManagerProvider.get()
