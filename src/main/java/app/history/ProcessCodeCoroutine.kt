/*
 * Saves and publishes the item code as two concurrent jobs in the given scope, then logs a
 * ScanResultEvent for the mode after both have finished.
 */
package app.history

import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.dialogs2.Screen
import featuremain.work.ScanResultEvent

class ProcessCodeCoroutine(
    private val itemCode: ItemCode,
    private val fragment: HistoryFragment,
    private val mode: Screen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val durationSave = scope.async(
            block = SaveCodeCoroutine(
                itemCode,
                fragment,
                mode
            )
        )

        // Publishing runs on the IO dispatcher, while saving runs on the scope's own dispatcher.
        val durationToEmit = scope.async(
            Dispatchers.IO,
            block = EmitItemCoroutine(
                fragment,
                itemCode
            )
        )

        durationSave.join()
        // join only waits for the job, but await also rethrows a failure from the publish job, and
        // that failure skips the log call.
        durationToEmit.await()

        fragment.mainViewModel.logEvent(ScanResultEvent(mode))
    }
}
