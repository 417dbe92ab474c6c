/*
 * A Runnable that chooses one of several actions from an integer task type fixed at construction.
 * It casts its two untyped slots, taskData and targetResource, to whatever that type needs, so a
 * type paired with the wrong objects throws ClassCastException in run. For the lifecycle type,
 * skipMainThread also records that the event has already been delivered; the Firebase type passes
 * the flag on.
 */
package app.task

import Lb.d_2
import Q4.F3_2
import Q4.J3_2
import Q4.K2_2
import Q4.f3
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.measurement.internal.zzq
import java.util.concurrent.atomic.AtomicReference

class DispatchTask : Runnable {

    val taskType: Int

    val targetResource: Any?

    val taskData: Any?

    var skipMainThread: Boolean

    /**
     * Creates a lifecycle task of type 2, with the event in taskData and the registry in
     * targetResource.
     */
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(
        /* taskType = */ 2,
        /* data = */ event,
        /* target = */ registry,
        /* skipMainThread = */ false
    )

    /**
     * Type 3 has no case of its own in run and is handled by the else branch.
     */
    constructor(source: y.p_2, executor: I.m_2) : this(
        /* taskType = */ 3,
        /* data = */ source,
        /* target = */ executor,
        /* skipMainThread = */ false
    )

    constructor(
        taskType: Int,
        data: Any?,
        target: Any?,
        skipMainThread: Boolean
    ) : super() {
        this.taskType = taskType
        this.targetResource = target
        this.taskData = data
        this.skipMainThread = skipMainThread
    }

    override fun run() {
        when (taskType) {
            TYPE_REACTIVE_SUBSCRIBE -> {
                val subscribable = taskData as Subscribable
                subscribable.subscribers.dispatch(targetResource as Subscriber, skipMainThread)
            }

            TYPE_LIFECYCLE_UPDATE -> {
                // runs the lifecycle event only once
                if (!skipMainThread) {
                    val event = taskData as Lifecycle.Event
                    val lifecycle = targetResource as LifecycleRegistry
                    lifecycle.handleLifecycleEvent(event)
                    skipMainThread = true
                }
            }

            TYPE_FIREBASE_TRANSACTION -> {
                val firebaseTask = taskData as f3
                val service: F3_2 = d_2.d(firebaseTask.b as K2_2)
                val appMetadata: zzq = service.E(false)
                // Here skipMainThread is passed to J3_2 rather than used as a guard.
                @Suppress("UNCHECKED_CAST")
                service.w(
                    J3_2(
                        service,
                        targetResource as AtomicReference<Any?>,
                        appMetadata,
                        skipMainThread
                    )
                )
            }

            // type 3, and any type not handled above
            else -> {
                val callback = targetResource as I.m_2
                // The payload wraps this task itself, with 0 as its second argument.
                val executePayload = y.o_2(
                    this,
                    0
                )
                callback.execute(executePayload)
            }
        }
    }

    companion object {
        /**
         * The values do not follow declaration order: 1 is the Firebase case and 2 is the
         * lifecycle case, which matches the type given by the lifecycle constructor.
         */
        private const val TYPE_REACTIVE_SUBSCRIBE = 0

        private const val TYPE_LIFECYCLE_UPDATE = 2

        private const val TYPE_FIREBASE_TRANSACTION = 1
    }
}
