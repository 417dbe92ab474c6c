/*
 * Feeds every value of the state flow to the activity through a CollectorAdapter with kind 2; it
 * never returns normally.
 */
package app.intro.launch

import app.network.CollectorAdapter
import com.elnetra.featurefirst.introv2.IntroV2Activity
import kotlinx.coroutines.flow.StateFlow

internal class IntroStateCollector(
    private val flow: StateFlow<*>,
    private val activity: IntroV2Activity
) {
    suspend operator fun invoke() {
        flow.collect(CollectorAdapter(activity, 2))
    }
}
