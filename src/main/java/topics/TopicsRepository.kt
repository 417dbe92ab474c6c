/*
 * Runs each topics request through the wrapped TopicsApi in a new coroutine on the main dispatcher
 * and returns the pending result as a FutureHolder via outcomeFuture.
 */
package topics

import app.future.FutureHolder
import app.future.outcomeFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topics.api.TopicsApi
import topics.api.TopicsRequest

class TopicsRepository(
    private val topicsManager: TopicsApi
) : TopicsRepositoryProvider() {

    fun fetchTopics(
        request: TopicsRequest
    ): FutureHolder {
        return CoroutineScope(Dispatchers.Main).async {
            topicsManager.getTopics(request)
        }.outcomeFuture()
    }
}
