/*
 * Runs one action per instance, picked by id, using the three stored values cast to the types that
 * branch expects; any id outside 0 to 27 falls through to the surface callback. Most branches only
 * unpack the values and hand them to a static helper, so the argument order given to the
 * constructor must match that branch's casts. The branches with logic of their own do the
 * following: write a mutation batch locally and register its completion source; finish a work
 * runner under the processor lock; query billing products through reflection and dynamic proxies;
 * and start camera focus and metering or set zoom, tearing down earlier requests first.
 */
package app.dispatch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.fragment.app.A0
import androidx.fragment.app.n0_2
import androidx.fragment.app.u0_2

import billing.BillingWrapper
import billing.LegacyBillingWrapper
import billing.ProductQuery
import billing.QueryResponseHandler
import billing.Reflection
import billing.ReflectiveHandler

import callbacks.ResultListener

import camera2.CaptureControl
import camera2.FocusController
import camera2.FocusResultListener
import camera2.FocusTimeout
import camera2.NoOpCaptureCallback
import camera2.ZoomController

import cameracore.CaptureCallback
import cameracore.CaptureConfigBuilder
import cameracore.StateObserver
import cameracore.StateSource

import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q0_2
import com.applovin.impl.q4_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.x7_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.gauges.GaugeManager

import compat.SessionCallbackAdapter
import compat.SurfaceCallbacks

import concurrent.FutureAdapter

import executors.SerialExecutor

import focus.FocusRequest

import futures.ResultFuture

import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import logging.WorkLogger

import model.DocumentWrite

import options.RequestOptionsBuilder

import perfmodel.GaugeMetadata
import perfmodel.GaugeMetric
import perfmodel.ProcessState

import pipeline.Request

import safety.CrashGuard

import specs.SpecIds

import storage.WriteResult

import transport.MetricSender

import work.CompletionListener
import work.TaskProcessor
import work.WorkRunner

import zoom.ZoomSnapshots
import zoom.ZoomValue

// Runs one of several deferred actions, chosen by [id], on the three captured values.
class DispatchTask(
    @JvmField val source: Any?,
    @JvmField val module: Any?,
    @JvmField val commandBus: Any?,
    @JvmField val id: Int
) : Runnable {

    /**
     * Takes view and views in the opposite order from the primary constructor: views becomes
     * module and view becomes commandBus, which matches the casts in branch 18.
     */
    constructor(controller: s3_2, view: View, views: List<*>) : this(controller, views, view, 18)

    override fun run() {
        when (id) {

            // Writes the batch locally, then files its completion source under the current user
            // and the batch id returned by the transaction.
            0 -> {
                val coordinator = (source as SyncClient).coordinator
                coordinator.requireCallback("writeMutations")
                val localCache = coordinator.localCache
                val timestamp = Timestamp.now()
                // This is a set, so two mutations on the same document contribute one key, while
                // the mutation list itself keeps every write.
                val keys = HashSet<Any?>()
                val mutations = module as List<DocumentWrite>
                for (mutation in mutations) {
                    keys.add(mutation.key)
                }
                val task = WriteMutationsTask(localCache, keys, mutations, timestamp)
                val batchId = (localCache.persistence.runTransaction("Locally write mutations", task) as WriteResult).batchId
                val userCallbacks = coordinator.userCallbacks as HashMap<Any?, Any?>
                // The per-user map is created on first use: the first batch for a user starts it
                // and later batches add to it. A repeated batch id would replace the earlier
                // completion source.
                var callbacks = userCallbacks.get(coordinator.currentUser) as MutableMap<Any?, Any?>?
                if (callbacks == null) {
                    callbacks = HashMap()
                    userCallbacks.put(coordinator.currentUser, callbacks)
                }
                callbacks.put(batchId, commandBus as TaskCompletionSource<*>)
                // Runs only after the completion source is stored, so it is in place before
                // snapshots are emitted and the write pipeline is filled.
                coordinator.emitSnapshots()
                coordinator.remote.fillWritePipeline()
            }

            1 -> {
                val processor = source as TaskProcessor
                val future = module as ResultFuture
                val runner = commandBus as WorkRunner
                // Defaults to true, so if get throws InterruptedException or ExecutionException
                // the work is reported as needing a reschedule.
                var reschedule = true
                try {
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                synchronized(processor.lock) {
                    val generationalId = SpecIds.generationalIdOf(runner.spec)
                    val workSpecId = generationalId.workSpecId
                    // Identity check: the entry is removed only if it is still this runner, so a
                    // newer runner registered under the same id stays in place.
                    if (processor.getRunner(workSpecId) === runner) {
                        processor.removeRunner(workSpecId)
                    }
                    WorkLogger.get()
                        .debug(TaskProcessor.TAG, TaskProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule)
                    // Listeners are called while the lock is still held, and they receive the
                    // generational id rather than the bare spec id.
                    for (listener in processor.listeners as ArrayList<CompletionListener>) {
                        listener.onExecuted(generationalId, reschedule)
                    }
                }
            }

            2 -> {
                // The request and its completion are wrapped and queued on the serial executor
                // instead of being run here.
                val task = IndexedTask(13, module as Request, commandBus as FutureAdapter.Completion)
                (source as SerialExecutor).execute(task)
            }

            3 -> {
                val liveData = (source as StateSource).liveData
                // A null previous observer skips the first call; the new observer, which may
                // itself be null, is always passed to e.
                val previous = module as StateObserver?
                if (previous != null) {
                    liveData.h(previous)
                }
                liveData.e(commandBus as StateObserver?)
            }

            4 -> {
                val container = source as ViewGroup
                val controller = commandBus as androidx.fragment.app.d_2
                // The view transition is ended on the container before the controller's callback
                // runs.
                container.endViewTransition(module as View?)
                controller.c.a.c(controller)
            }

            5 -> {
                val controller = commandBus as androidx.fragment.app.n_2
                // Each fragment record supplies its fragment, and the controller's o value and
                // shared-element list go along with them.
                val firstFragment = (source as A0).c
                val secondFragment = (module as A0).c
                val sharedElements = controller.n
                n0_2.a(firstFragment, secondFragment, controller.o, sharedElements)
            }

            6 -> {
                u0_2.j(commandBus as Rect, module as View)
            }

            7 -> {
                GaugeManager.a(source as GaugeManager, module as String, commandBus as ProcessState)
            }

            8 -> {
                val logger = MetricSender.logger
                val sender = source as MetricSender
                val builder = GaugeMetric.newBuilder()
                // copyOnWrite must run before the metadata is set, so that setMetadata writes into
                // the builder's own instance; send then receives that builder together with the
                // process state.
                builder.copyOnWrite()
                GaugeMetric.setMetadata(builder.instance as GaugeMetric, module as GaugeMetadata)
                sender.send(builder, commandBus as ProcessState)
            }

            // Branches 9 to 22 only unpack the values and forward them. Each casts source to the
            // class whose static helper it calls, except branch 14, which passes a
            // MaxAdReviewListener, and branch 19, which passes source as the first argument to
            // ImageViewUtils.
            9 -> {
                val ad = module as com.applovin.impl.sdk.ad.b_2
                a1_2.c(source as a1_2, ad, commandBus as ResultListener)
            }

            10 -> {
                val ads = module as List<*>
                val listener = commandBus as ResultListener
                a1_2.a(source as a1_2, ads, listener)
            }

            11 -> {
                com.applovin.impl.adview.a_2.m(source as com.applovin.impl.adview.a_2, module as String, commandBus as String)
            }

            12 -> {
                val request = module as r4_2
                d5_2.e(source as d5_2, request, commandBus as q4_2.a_2)
            }

            13 -> {
                g4_2.a(source as g4_2, module as Executor, commandBus as g4_2.b_2)
            }

            14 -> {
                l2_2.B(source as MaxAdReviewListener, module as String, commandBus as MaxAd)
            }

            15 -> {
                MaxAdViewImpl.m(
                    source as MaxAdViewImpl,
                    module as com.applovin.impl.mediation.ads.a_2.a_3,
                    commandBus as com.applovin.impl.mediation.d_2.b_2
                )
            }

            16 -> {
                MaxFullscreenAdImpl.b_2.a(source as MaxFullscreenAdImpl.b_2, module as String, commandBus as MaxError)
            }

            17 -> {
                s3_2.d(source as s3_2, module as String, commandBus as Runnable)
            }

            // Reached through the secondary constructor, with commandBus as the View and module as
            // the list.
            18 -> {
                s3_2.g(source as s3_2, commandBus as View, module as List<*>)
            }

            19 -> {
                val imageView = commandBus as ImageView
                ImageViewUtils.g(source as com.applovin.impl.sdk.j_2, module as Bitmap, imageView)
            }

            20 -> {
                com.applovin.impl.u0_2.b(source as com.applovin.impl.u0_2, module as q0_2, commandBus as Activity)
            }

            21 -> {
                x7_2.f(source as x7_2, module as com.applovin.impl.sdk.network.e_2, commandBus as AppLovinPostbackListener)
            }

            22 -> {
                CrashlyticsCore.i(source as CrashlyticsCore, module as Throwable, commandBus as Map<*, *>)
            }

            23 -> {
                // Queries products by reflection and reports results through a proxy listener
                // built around the wrapper, the query and the callback. This variant passes
                // query.type straight to the query method.
                val wrapper = source as LegacyBillingWrapper
                val query = module as ProductQuery
                val callback = commandBus as Runnable
                // If the class is already marked as crashing, the whole query is skipped. Any
                // throwable below is passed to handleThrowable instead of escaping run.
                if (!CrashGuard.isCrashing(LegacyBillingWrapper::class.java)) {
                    try {
                        val listenerClass = wrapper.listenerClass
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader, arrayOf(listenerClass),
                            QueryResponseHandler(wrapper, query, callback)
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        var client: Any? = null
                        // A separate guard applies to the wrapper instance: if it is marked, or
                        // reading client throws, client stays null and the query is still invoked
                        // with it.
                        if (!CrashGuard.isCrashing(wrapper)) {
                            try {
                                client = wrapper.client
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(wrapper, e)
                            }
                        }
                        Reflection.invoke(clientClass, queryMethod, client, query.type, listener)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(LegacyBillingWrapper::class.java, e)
                    }
                }
            }

            24 -> {
                // Same flow as branch 23, except that the query method receives a params object
                // built by reflection instead of the bare type.
                val wrapper = source as BillingWrapper
                val query = module as ProductQuery
                val callback = commandBus as Runnable
                if (!CrashGuard.isCrashing(BillingWrapper::class.java)) {
                    try {
                        val listenerClass = wrapper.listenerClass
                        // The proxy implements only the wrapper's listener interface, and its
                        // handler gets the query and the callback packed in an array.
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader, arrayOf(listenerClass),
                            ReflectiveHandler(wrapper, arrayOf<Any?>(query, callback), 1)
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod = wrapper.queryMethod
                        val client: Any?
                        if (!CrashGuard.isCrashing(wrapper)) {
                            client = try {
                                wrapper.client
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(wrapper, e)
                                null
                            }
                        } else {
                            client = null
                        }
                        val builderClass = wrapper.paramsBuilderClass
                        var params: Any? = null
                        if (!CrashGuard.isCrashing(wrapper)) {
                            try {
                                // newBuilder is called with a null receiver, then setProductType
                                // with query.type, then build. If any step throws, params stays
                                // null and the query still runs with it.
                                val builder = Reflection.invoke(wrapper.paramsClass, wrapper.newBuilderMethod, null)
                                val typedBuilder = Reflection.invoke(builderClass, wrapper.setProductTypeMethod, builder, query.type)
                                params = Reflection.invoke(builderClass, wrapper.buildMethod, typedBuilder)
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(wrapper, e)
                            }
                        }
                        Reflection.invoke(clientClass, queryMethod, client, params, listener)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(BillingWrapper::class.java, e)
                    }
                }
            }

            25 -> {
                // The callback joins the set and its executor is stored under it in the map;
                // registering the same callback again replaces its executor.
                val callbackSet = (source as CaptureControl).callbackSet
                val callbacks = callbackSet.callbacks
                val callback = commandBus as CaptureCallback
                callbacks.add(callback)
                callbackSet.executors.put(callback, module as Executor)
            }

            26 -> {
                // Starts focus and metering: it converts the request's points into regions,
                // cancels any earlier request, then triggers autofocus if needed and arms the
                // timers.
                val focus = source as FocusController
                val completion = module as FutureAdapter.Completion
                val request = commandBus as FocusRequest
                // An inactive camera fails the completion at once and leaves all earlier focus
                // state untouched.
                if (!focus.active) {
                    completion.fail(OperationCanceledException("Camera is not active."))
                } else {
                    val cropRegion = focus.control.zoom.impl.cropRegion()
                    val aspectRatio: Rational
                    // Without a stored aspect ratio, the crop region's own ratio is used; for
                    // example, a 4000 by 3000 crop gives 4000/3000.
                    if (focus.aspectRatio != null) {
                        aspectRatio = focus.aspectRatio!!
                    } else {
                        val region = focus.control.zoom.impl.cropRegion()
                        aspectRatio = Rational(region.width(), region.height())
                    }
                    val afPoints = request.afPoints
                    // A camera that reports no maximum for a mode has that maximum passed to
                    // toRectangles as zero.
                    val afMaxRegions = focus.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
                    val afList = focus.toRectangles(afPoints, afMaxRegions ?: 0, aspectRatio, cropRegion, 1)
                    val aePoints = request.aePoints
                    val aeMaxRegions = focus.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
                    val aeList = focus.toRectangles(aePoints, aeMaxRegions ?: 0, aspectRatio, cropRegion, 2)
                    val awbPoints = request.awbPoints
                    val awbMaxRegions = focus.control.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
                    val awbList = focus.toRectangles(awbPoints, awbMaxRegions ?: 0, aspectRatio, cropRegion, 4)
                    // Fails only when all three lists are empty. The check comes before any
                    // earlier request is cancelled, so a rejected request leaves the running one
                    // alone.
                    if (afList.isEmpty() && aeList.isEmpty() && awbList.isEmpty()) {
                        completion.fail(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                    } else {
                        // Tears down the earlier request: its result listener is removed, its
                        // pending completion fails as cancelled, and its auto-cancel timer is
                        // stopped.
                        val oldListener = focus.sessionListener
                        (focus.control.resultCallback.listeners as HashSet<Any?>).remove(oldListener)
                        val pending = focus.completion
                        if (pending != null) {
                            pending.fail(OperationCanceledException("Cancelled by another startFocusAndMetering()"))
                            focus.completion = null
                        }
                        (focus.control.resultCallback.listeners as HashSet<Any?>).remove(null)
                        val autoCancel = focus.autoCancelFuture
                        if (autoCancel != null) {
                            autoCancel.cancel(true)
                            focus.autoCancelFuture = null
                        }
                        // Stored only after the old completion has been failed, so at most one
                        // completion is pending at a time.
                        focus.completion = completion
                        val empty = FocusController.EMPTY_RECTANGLES
                        // toArray with the shared empty array yields typed MeteringRectangle
                        // arrays; an empty list gives a zero-length array.
                        val afRects = (afList as java.util.Collection<MeteringRectangle>).toArray(empty)
                        val aeRects = (aeList as java.util.Collection<MeteringRectangle>).toArray(empty)
                        val awbRects = (awbList as java.util.Collection<MeteringRectangle>).toArray(empty)
                        val currentListener = focus.sessionListener
                        val control = focus.control
                        (control.resultCallback.listeners as HashSet<Any?>).remove(currentListener)
                        val currentAutoCancel = focus.autoCancelFuture
                        if (currentAutoCancel != null) {
                            currentAutoCancel.cancel(true)
                            focus.autoCancelFuture = null
                        }
                        // The previous timeout is cancelled so that only the timers scheduled
                        // below remain armed.
                        val timeout = focus.timeoutFuture
                        if (timeout != null) {
                            timeout.cancel(true)
                            focus.timeoutFuture = null
                        }
                        focus.afRects = afRects
                        focus.aeRects = aeRects
                        focus.awbRects = awbRects
                        val sessionId: Long
                        // With AF regions, focus is marked in progress. If the camera is still
                        // active, a repeating capture is then sent with CONTROL_AF_TRIGGER set to
                        // 1, which is the Camera2 start value.
                        if (afRects.size > 0) {
                            focus.afInProgress = true
                            focus.focusDone = false
                            // refreshSessionConfig runs on both paths, and the id it returns is
                            // handed to the result listener.
                            sessionId = control.refreshSessionConfig()
                            if (focus.active) {
                                val configBuilder = CaptureConfigBuilder()
                                configBuilder.templateType = focus.template
                                configBuilder.useRepeating = true
                                val optionsBuilder = RequestOptionsBuilder()
                                optionsBuilder.setOption(CaptureRequest.CONTROL_AF_TRIGGER, 1)
                                optionsBuilder.setOption(CaptureRequest.CONTROL_AE_MODE, focus.control.supportedAeMode(1))
                                configBuilder.addOptions(optionsBuilder.build())
                                configBuilder.addCallback(NoOpCaptureCallback())
                                focus.control.submitCaptureRequests(Collections.singletonList(configBuilder.build()))
                            }
                        } else {
                            // Without AF regions there is nothing to wait for, so focus counts as
                            // done immediately.
                            focus.afInProgress = false
                            focus.focusDone = true
                            sessionId = control.refreshSessionConfig()
                        }
                        focus.afState = 0
                        // True only when supportedAfMode(1) returns 1 unchanged.
                        val autoFocus = control.supportedAfMode(1) == 1
                        val resultListener = FocusResultListener(focus, autoFocus, sessionId)
                        focus.sessionListener = resultListener
                        control.addResultListener(resultListener)
                        // Each run increments the sequence and both timers carry the new value: if
                        // the sequence was 4, both get 5 and differ only by their last argument, 0
                        // or 1.
                        val sequence = focus.sequence + 1L
                        focus.sequence = sequence
                        val timeoutTask = FocusTimeout(focus, sequence, 0)
                        val unit = TimeUnit.MILLISECONDS
                        val scheduler = focus.scheduler
                        // The 5000 ms timeout is always armed. The auto-cancel timer is armed only
                        // when autoCancelMillis is above zero, so a value of zero or below
                        // disables it.
                        focus.timeoutFuture = scheduler.schedule(timeoutTask, 5000L, unit)
                        val autoCancelMillis = request.autoCancelMillis
                        if (autoCancelMillis > 0L) {
                            focus.autoCancelFuture = scheduler.schedule(FocusTimeout(focus, sequence, 1), autoCancelMillis, unit)
                        }
                    }
                }
            }

            27 -> {
                // Sets zoom: when the camera is inactive it resets the ratio and fails; otherwise
                // it posts the requested state and applies it.
                val zoom = source as ZoomController
                val completion = module as FutureAdapter.Completion
                val value = commandBus as ZoomValue
                if (!zoom.active) {
                    // The ratio is reset to 1.0 and snapshotted under the zoomState lock so the
                    // snapshot matches the reset; posting happens after the lock is released.
                    val snapshot = synchronized(zoom.zoomState) {
                        zoom.zoomState.setRatio(1.0f)
                        ZoomSnapshots.of(zoom.zoomState)
                    }
                    zoom.postState(snapshot)
                    completion.fail(OperationCanceledException("Camera is not active."))
                } else {
                    // The requested value is posted before the ratio is applied. The completion
                    // goes to setZoomRatio, and the session config is refreshed afterwards.
                    zoom.postState(value)
                    zoom.impl.setZoomRatio(value.ratio, completion)
                    zoom.control.refreshSessionConfig()
                }
            }

            else -> {
                // Any id not listed above, whether negative or over 27, lands here.
                SurfaceCallbacks.onSurfacePrepared(
                    (source as SessionCallbackAdapter).callback,
                    module as CameraCaptureSession,
                    commandBus as Surface
                )
            }
        }
    }
}
