/*
 * Saves a code and looks up its info concurrently, waits for both, then updates the counter on the
 * main thread.
 */
package app.home.scanner

import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CameraHomeFragment.processCode(code: ItemCode) = coroutineScope {
  val saveJob = async { saveCode(code) }
  val infoJob = async { codeInfo(code) }
  saveJob.join()
  infoJob.await()
  withContext(Dispatchers.Main) {
    updateCounter()
  }
}
