package ui

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.elnetra.featuremain.ui.BaseMainActivity
import java.util.WeakHashMap

/**
 * The main activity's back callback: while enabled, back pops its top screen or finishes it
 * (popBackStackOrFinish); disabled, back goes to the system. Added as the activity is created
 * (and kept while it lives), so each screen's own back, added later with its view, comes first.
 */
object BackPressHelper {
    /**
     * Weak keys avoid holding a finished activity, and the ON_DESTROY observer also removes its
     * entry.
     */
    private val callbacks = WeakHashMap<BaseMainActivity, OnBackPressedCallback>()

    @JvmStatic
    fun setEnabled(enabled: Boolean, activity: BaseMainActivity) {
        // Created once per activity. Later calls only switch isEnabled, so the dispatcher never
        // gets a second callback.
        callbacks.getOrPut(activity) {
            object : OnBackPressedCallback(enabled) {
                override fun handleOnBackPressed() = activity.popBackStackOrFinish()
            }.also {
                activity.onBackPressedDispatcher.addCallback(it)
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) callbacks.remove(activity)
                })
            }
        }.isEnabled = enabled
    }
}
