/*
 * Defers a Processor.startWork call with the held token and runtime extras until an executor runs
 * it; both may be null.
 */
package utils

import androidx.work.WorkerParameters
import work.Processor
import work.StartStopToken

/** Starts the given work. */
class StartWorkRunnable(
    private val processor: Processor,
    private val token: StartStopToken?,
    private val runtimeExtras: WorkerParameters.RuntimeExtras?,
) : Runnable {

    override fun run() {
        processor.startWork(token, runtimeExtras)
    }
}
