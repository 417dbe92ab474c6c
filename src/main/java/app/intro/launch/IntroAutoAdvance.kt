/*
 * Waits the remote intro config's autoCloseSeconds, then smoothly scrolls the intro pager to its
 * last page and reports this through onAutoAdvanced(true); cancelling the coroutine during the
 * delay skips both steps.
 */
package app.intro.launch

import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.introv2.IntroV2PagerAdapter
import kotlinx.coroutines.delay

internal class IntroAutoAdvance(
    private val activity: IntroV2Activity
) {
    suspend operator fun invoke() {
        // The configured delay is in seconds
        val autoCloseDelay = activity.getRemoteConfig().getIntroConfig().autoCloseSeconds * 1000L
        // For example, a value of 5 seconds becomes 5000 ms here.
        delay(autoCloseDelay)
        val pager = activity.binding.pager
        val lastPageIndex = (activity.binding.pager.adapter as IntroV2PagerAdapter).items.lastIndex
        pager.setCurrentItem(lastPageIndex, true)
        activity.onAutoAdvanced(true)
    }
}
