/*
 * Serializes tasks onto a delegate executor. execute queues each task and drains only when no task
 * is current; drainQueue moves the next queued task into currentTask and hands it to the delegate.
 * In two modes each task is wrapped to call drainQueue after it runs, chaining the queue. The
 * executor-service mode queues a PL built from this executor and the command instead.
 */
package utils

import androidx.appcompat.app.n_2.c_2
import com.google.android.gms.internal.ads.PL
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/** Runs submitted tasks one after another on the delegate; the mode tells which kind of delegate is used. */
internal class SerialExecutor : Executor {
    private val delegate: Executor
    private val tasks: ArrayDeque<Runnable?>
    /**
     * Null means idle, so the next execute starts draining. With A and B submitted while idle, A
     * becomes current and B waits; when A ends, B is polled; when B ends, poll returns null and
     * this resets.
     */
    private var currentTask: Runnable? = null
    private val lock: Any

    constructor(backgroundExecutorService: ExecutorService) {
        mode = MODE_EXECUTOR_SERVICE
        delegate = backgroundExecutorService
        tasks = ArrayDeque<Runnable?>()
        lock = Any()
    }

    constructor(executor: Executor) {
        mode = MODE_EXECUTOR
        delegate = executor
        tasks = ArrayDeque<Runnable?>()
        lock = Any()
    }

    constructor(taskExecutor: c_2) {
        mode = MODE_TASK_EXECUTOR
        lock = Any()
        tasks = ArrayDeque<Runnable?>()
        delegate = taskExecutor
    }

    // Every mode polls under the lock.
    fun drainQueue() {
        when (mode) {
            MODE_EXECUTOR_SERVICE -> synchronized(lock) {
                currentTask = tasks.poll()
                currentTask?.let {
                    (delegate as ExecutorService).execute(it)
                }
            }

            MODE_EXECUTOR -> synchronized(lock) {
                currentTask = tasks.poll()
                currentTask?.let {
                    delegate.execute(it)
                }
            }

            MODE_TASK_EXECUTOR -> synchronized(lock) {
                currentTask = tasks.poll()
                currentTask?.let {
                    (delegate as c_2).execute(it)
                }
            }
        }
    }

    override fun execute(command: Runnable) {

        when (mode) {
            MODE_EXECUTOR_SERVICE -> synchronized(lock) {
                tasks.add(PL(3, this, command))
                if (currentTask == null) {
                    // The JVM monitor is reentrant, so calling drainQueue while already holding
                    // the lock does not block.
                    drainQueue()
                }
            }

            MODE_EXECUTOR -> synchronized(lock) {
                tasks.offer(Runnable {
                    try {
                        command.run()
                    } finally {
                        // Placed in finally so that a task that throws still hands control to the
                        // next queued task.
                        drainQueue()
                    }
                })

                if (currentTask == null) {
                    drainQueue()
                }
            }

            MODE_TASK_EXECUTOR -> synchronized(lock) {
                tasks.add(
                    Runnable {
                        try {
                            command.run()
                        } finally {
                            drainQueue()
                        }
                    })
                if (currentTask == null) {
                    drainQueue()
                }
            }
        }

    }

    private val mode: Int
    /**
     * Property initializers run before each secondary constructor body, so these are set when the
     * constructors assign mode.
     */
    private val MODE_EXECUTOR_SERVICE = 0
    private val MODE_EXECUTOR = 1
    private val MODE_TASK_EXECUTOR = 2
}
