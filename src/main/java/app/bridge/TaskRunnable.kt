/*
 * Packs a target, an integer and a data object into a Runnable whose type picks what run does with
 * them. Depending on type, run forwards a stream message, delivers a result or failure to a
 * callback, updates an ad placer, completes an activity result, queries subscription products or
 * reports a camera event. The secondary constructor only reorders its arguments, storing the
 * AutoCloseable as data. Every branch casts target and data to the types it expects.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import app.activity.ActivityRegistry
import app.billing.BillingClientWrapper
import app.billing.BillingListener
import app.billing.BillingLogger
import app.billing.ProductType
import app.browser.ScrollListener
import app.callbacks.Callback
import app.camera.DeviceHolder
import app.capture.CaptureCallbackHolder
import app.crash.ErrorReporter
import app.logging.Logger
import app.relay.Relay
import app.result.ActivityResultCallback
import app.result.CallbackRecord
import app.stream.StreamHolder
import app.wrap.ObjectAdapter
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.protobuf.g0_2
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * 通用任务Runnable，按任务类型分发到不同回调。
 * @param target 主对象
 * @param arg 整型参数
 * @param data 附加数据
 * @param type 任务类型标识
 */
class TaskRunnable(
    val target: Any?,
    val arg: Int,
    val data: Any?,
    val type: Int
) : Runnable {

    constructor(target: Any?, closeable: AutoCloseable?, arg: Int, type: Int) : this(target, arg, closeable, type)

    override fun run() {
        when (type) {
            0 -> {
                // 记录收到的流消息并交给流对象处理
                val stream = (target as StreamHolder).stream as StreamObserver
                val simpleName = stream.javaClass.simpleName
                val message = data as g0_2

                Logger.log(1, simpleName, "(%x) Stream received (%s): %s", System.identityHashCode(stream), arg, message)

                // arg 1 marks the first message; any other value, including 0, goes to
                // onNextMessage.
                when (arg) {
                    1 -> stream.onFirstMessage(message)
                    else -> stream.onNextMessage(message)
                }
            }

            1 -> { // Serializable delivery
                (target as Relay).callback.deliver(arg, data as Serializable)
            }

            2 -> { // NameNotFoundException failure
                (target as Callback).fail(arg, data as PackageManager.NameNotFoundException)
            }

            3 -> {
                MaxAdPlacer.b(target as MaxAdPlacer, arg, data as Collection<*>)
            }

            4 -> { // Activity result delivery
                val result = (data as ObjectAdapter).delegate as Serializable
                val registry = target as ActivityRegistry

                // arg is the request code, and a code with no registered key drops the result
                // without effect.
                val key = registry.requestKeys[arg] as String?
                if (key != null) {
                    val record = registry.callbacks[key] as CallbackRecord?
                    if (record?.callback == null) {
                        registry.pendingRequests.remove(key)
                        registry.storedResults[key] = result
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val callback = record.callback as ActivityResultCallback<Any?>
                        // remove returns true only if the key was pending, so the callback
                        // receives a result at most once per pending entry.
                        if (registry.pendingCallbacks.remove(key)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }

            5 -> { // Intent sender request failed
                // The SendIntentException travels as an extra on an INTENT_SENDER_REQUEST intent,
                // dispatched with result code 0, which is Activity.RESULT_CANCELED.
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        data as IntentSender.SendIntentException
                    )
                (target as ActivityRegistry).dispatchResult(arg, 0, intent)
            }

            6 -> {
                // 查询订阅类商品，异常交由 ErrorReporter 处理
                val clientRef = target as Ref.ObjectRef<*>
                val context = data as Context

                // If ErrorReporter suppresses BillingLogger the query is skipped; otherwise any
                // Throwable, errors included, is reported rather than thrown out of run.
                if (!ErrorReporter.isSuppressed(BillingLogger::class.java)) {
                    try {
                        (clientRef.element as BillingClientWrapper).query(
                            ProductType.SUBS, BillingListener(context, arg, 1)
                        )
                    } catch (e: Throwable) {
                        ErrorReporter.report(BillingLogger::class.java, e)
                    }
                }
            }

            7 -> { // ScrollListener
                (target as ScrollListener).onGreatestScrollPercentageIncreased(arg, data as Bundle)
            }
            // Types 8 and above route camera events: 8 reports an aborted capture sequence with
            // arg as the sequence id, and any other value, negatives included, reports a device
            // error with arg as the code.
            8 -> {
                ((target as CaptureCallbackHolder).callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureSequenceAborted(data as CameraCaptureSession, arg)
            }
            else -> {
                (target as DeviceHolder).callback.onError(data as CameraDevice, arg)
            }
        }
    }
}
