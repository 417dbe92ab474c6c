package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Executor pools for background work and for the main thread.
 */
class AppExecutors @Inject constructor() {
    // Executor that runs tasks one at a time on a single background thread.
    val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    // Executor that runs tasks on a fixed pool of background threads.
    val fixedPoolExecutor: ExecutorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS)

    // Executor that runs a task on the main thread.
    val mainThreadExecutor: MainThreadExecutor = MainThreadExecutor()

    class MainThreadExecutor : Executor {
        val mainHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // Posting queues the task on the main looper, so it runs later even when called from
            // the main thread.
            mainHandler.post(command)
        }
    }

    companion object {
        /**
         * Pool size of fixedPoolExecutor; at most three of its tasks run at once.
         */
        private const val NUMBER_OF_THREADS = 3
    }
}
