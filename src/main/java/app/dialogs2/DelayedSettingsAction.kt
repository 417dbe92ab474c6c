/*
 * Waits one second, then checks that the GuideDialog is still added and has a context. If the
 * network is up and no banner has been recorded yet, it shows the dialog's bottom banner, and in
 * either case it stores the connectivity result in bannerShown.
 */
package app.dialogs2

import app.dialogs.GuideDialog
import app.utils.NetworkUtils
import kotlinx.coroutines.delay

class DelayedSettingsAction(private val settingsFragment: GuideDialog) {
    suspend fun run() {
        delay(1000)
        val fragment = settingsFragment
        if (fragment.isAdded && fragment.context != null) {
            fragment.requireContext()
            val activity = fragment.requireActivity()
            val connected = NetworkUtils.isNetworkAvailable(activity)
            if (connected) {
                if (!fragment.bannerShown) {
                    fragment.showBottomBanner()
                }
            }
            // Set to false while offline, so the next run that finds a connection shows the banner
            // again.
            fragment.bannerShown = connected
        }
    }
}
