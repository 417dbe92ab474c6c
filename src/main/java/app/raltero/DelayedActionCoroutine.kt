/*
 * Waits the configured delay, then shows the host's animated feed view.
 */
package app.raltero

import app.config.LanguageV2Config
import extensions.visible
import com.elnetra.featurefirst.raltero.LanguageV2Activity
import kotlinx.coroutines.delay

internal suspend fun delayedActionCoroutine(
    config: LanguageV2Config,
    host: LanguageV2Activity,
) {
    // Seconds become milliseconds, so 3 gives 3000; zero or less does not wait.
    delay(config.autoTransitionDelaySeconds * 1000L)
    host.binding.animatedFeedView.visible()
}
