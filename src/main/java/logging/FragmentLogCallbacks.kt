/*
 * Turns fragment lifecycle callbacks into log lines once an instance is registered on a
 * FragmentManager. Each override ignores the manager and any extras and logs the fragment's class
 * simple name followed by the event, e.g. IntroPageOneFragment resuming logs "IntroPageOneFragment
 * resumed". Callbacks not overridden keep the base class's empty bodies.
 */
package logging

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import monitor.ScreenLogger

/** Logs each fragment's attach, view creation, resume, pause and destruction through [logger]. */
class FragmentLogCallbacks(private val logger: ScreenLogger) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        logger.log("${f.javaClass.simpleName} attached")
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        logger.log("${f.javaClass.simpleName} view created")
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        logger.log("${f.javaClass.simpleName} resumed")
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        logger.log("${f.javaClass.simpleName} paused")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        logger.log("${f.javaClass.simpleName} destroyed")
    }
}
