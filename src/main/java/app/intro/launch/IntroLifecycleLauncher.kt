/*
 * Runs the state collector each time the owner reaches CREATED and cancels it when the owner falls
 * below that state; invoke stays suspended until the owner is destroyed.
 */
package app.intro.launch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elnetra.featurefirst.introv2.IntroV2Activity
import kotlinx.coroutines.flow.StateFlow

internal class IntroLifecycleLauncher(
    private val owner: IntroV2Activity,
    private val flow: StateFlow<*>,
    private val activity: IntroV2Activity
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            IntroStateCollector(flow, activity)()
        }
    }
}
