/*
 * Bundles several unrelated callback interfaces into one class, and the integer kind, fixed at
 * construction and never changed, picks the branch taken by apply, onSuccess, then and the
 * transition dispatcher. Surface provision, image discarding, failure handling and get behave the
 * same for every kind.
 */
package app.callback

import camera.SurfaceOutput
import camera.OutputListener

import events.Listener
import resultDialog.Listener as ResultListener
import resultDialog.ImageHolder

import util.Sink
import util.SortUtils

import tasks.Completable

import handlers.Handler2

import executors.Executors2
import surfaces.SurfaceReleaser
import results.TaskResult
import sources.CallbackSource

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface

import androidx.transition.O_2
import androidx.transition.P_2
import androidx.transition.Transition

import com.applovin.impl.a3_2
import com.applovin.impl.h3_2
import com.applovin.impl.j3_2
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestoreException

import io.grpc.StatusException
import io.grpc.StatusRuntimeException

import codes.FirestoreErrorCode

/**
 * Callback implementing several listener interfaces; the behaviour is selected by [kind].
 */
class MultiCallback(val kind: Int) : Continuation<Any?, Any?>, Sink, OnSuccessListener<Any?>, OnFailureListener, Listener, ResultListener, OutputListener, Handler2, P_2, h3_2.a_2 {
    /**
     * Ignores the source and fixes kind at 2, so onSuccess discards its result and then takes its
     * non-zero branch.
     */
    constructor(source: CallbackSource) : this(2)

    override fun a(value: Any?): Any? {
        // Any non-Long argument fails the cast with ClassCastException before forwarding.
        return j3_2.b(value as Long)
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Kinds 4 and 8 only type-check the input through the cast and return null; null
            // passes, a value of another type throws ClassCastException.
            4 -> {
                input as List<*>?
                null
            }
            8 -> {
                input as Void?
                null
            }
            // Remaining kinds forward the input, cast to v4_2, to a helper chosen by kind;
            // unlisted kinds such as 22 reach the last helper.
            21 -> a3_2.h(input as v4_2?)
            23 -> q2_2.y(input as v4_2?)
            24 -> q2_2.x(input as v4_2?)
            25 -> q2_2.w(input as v4_2?)
            26 -> q2_2.v(input as v4_2?)
            27 -> q2_2.u(input as v4_2?)
            28 -> com.applovin.impl.sdk.ad.b_2.H(input as v4_2?)
            else -> com.applovin.impl.sdk.ad.b_2.I(input as v4_2?)
        }
    }

    override fun acceptString(event: Any?) {
        event as String?
    }

    override fun provideSurface(output: SurfaceOutput) {
        // The texture is sized to the output's requested dimensions and detached from its GL
        // context before being wrapped in a Surface.
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(output.size.width, output.size.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)
        // The output receives the surface, an executor and a SurfaceReleaser holding both the
        // surface and its texture.
        output.provide(surface, Executors2.executor(), SurfaceReleaser(1, surface, texture))
    }

    /**
     * Failures are ignored for every kind.
     */
    override fun onFailure(exception: Exception) {
    }

    override fun get(): Any? {
        throw IllegalStateException()
    }

    override fun onSuccess(res: Any?) {
        when (kind) {
            // Kind 2 discards the result; every other kind requires a Completable and completes
            // it.
            2 -> {
                res as Void?
            }
            else -> {
                (res as Completable).complete()
            }
        }
    }

    override fun discardImage(holder: ImageHolder) {
        try {
            // use closes the acquired proxy after logging it; an IllegalStateException from
            // acquiring is logged and swallowed.
            holder.acquireImage().use { imageProxy -> Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: $imageProxy") }
        } catch (e: IllegalStateException) {
            Log.e("ImageCapture", "Failed to acquire latest image.", e)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            0 -> {
                // Kind 0 turns success into a completed task holding the result's value() and
                // failure into a failed task with the same exception.
                return if (task.isSuccessful()) Tasks.forResult((task.getResult() as TaskResult?)!!.value()) else Tasks.forException<Any?>(task.getException())
            }
            else -> {
                val secureRandom = SortUtils.random
                if (task.isSuccessful()) {
                    return task.getResult() as Void?
                }
                var exception = task.getException()
                // gRPC status exceptions are converted through SortUtils.exceptionFromStatus
                // before the type check below.
                if (exception is StatusException) {
                    exception = SortUtils.exceptionFromStatus(exception.a)
                } else if (exception is StatusRuntimeException) {
                    exception = SortUtils.exceptionFromStatus(exception.a)
                }
                if (exception is FirebaseFirestoreException) {
                    throw exception
                }
                // Other exceptions are wrapped with code UNKNOWN, keeping their message and the
                // original as cause.
                throw FirebaseFirestoreException(exception!!.message, FirestoreErrorCode.UNKNOWN, exception)
            }
        }
    }

    override fun a(listener: O_2, transition: Transition, isReverse: Boolean) {
        // Kinds 16 to 19 map to start, end, cancel and pause, and any other kind resumes; only
        // start and end receive isReverse.
        when (kind) {
            16 -> {
                listener.onTransitionStart(transition, isReverse)
            }
            17 -> {
                listener.onTransitionEnd(transition, isReverse)
            }
            18 -> {
                listener.onTransitionCancel(transition)
            }
            19 -> {
                listener.onTransitionPause(transition)
            }
            else -> {
                listener.onTransitionResume(transition)
            }
        }
    }
}
