/*
 * Gathers framework callbacks into one class that holds a receiver and a code, and each callback
 * casts the receiver to the type it needs. Depending on the method, the receiver is read as a
 * Context, String, ResultSink, AdsTracker, Runnable, SessionConfig or registrar. An instance
 * therefore works only through the callbacks that match what it was built with, and code picks the
 * branch in handle and create.
 */
package app.telemetry

import ads.AdsTracker
import android.content.Context
import android.util.Log
import com.facebook.FacebookException
import com.facebook.internal.h_2
import com.google.android.gms.internal.ads.nA
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
import com.google.android.ump.FormError
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.storage.StorageRegistrar
import common.ResultSink
import components.Provider
import config.SessionConfig
import config.SessionData
import framework.SqliteFactory
import inject.Event
import inject.Listener
import sessions.SessionEvent
import sessions.SessionEvents
import sort.SortCache
import sqlite.Config
import sqlite.Helper
import sqlite.Opener
import transport.FlagListener

/** Shared callback implementation bound to [receiver]; [code] selects which behaviour each callback performs. */
class TaggedDispatcher(val receiver: Any?, val code: Int) : OnCompleteListener<Any?>, Opener, h_2, Provider, Listener,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, FlagListener, OnConsentInfoUpdateFailureListener {

    /**
     * Opens a database helper for the receiver Context, using a copy of the configuration with its
     * two extra flags set to true.
     */
    override fun create(configuration: Config): Helper {
        val context = receiver as Context?
        val name = configuration.name
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return SqliteFactory().create(Config(context, name, configuration.callback, true, true))
    }

    override fun apply(obj: Any?): Any? {
        val sessionEvent = obj as SessionEvent
        // The event is first encoded to text and then returned as its UTF-8 bytes.
        val sessionEvent2 = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent)
        // The log line names SESSION_START whatever the event's type.
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        return sessionEvent2.toByteArray(Charsets.UTF_8)
    }

    override fun handle(event: Event?) {
        when (code) {
            // Code 4 forwards to the native component proxy, and every other code treats the
            // receiver as a remote config listener.
            4 -> CrashlyticsNativeComponentDeferredProxy.b(receiver as CrashlyticsNativeComponentDeferredProxy?, event)
            else -> RemoteConfigDeferredProxy.a(receiver as CrashlyticsRemoteConfigListener?, event)
        }
    }

    /**
     * Codes 3 and 7 build from the container through the receiving registrar, and any other code
     * returns the receiver itself as the component.
     */
    override fun create(container: nA): Any? {
        return when (code) {
            3 -> CrashlyticsRegistrar.a(receiver as CrashlyticsRegistrar?, container)
            7 -> StorageRegistrar.a(receiver as StorageRegistrar?, container)
            else -> receiver
        }
    }

    /**
     * The receiver is the value given to SortCache.load, which runs only when enable is true; any
     * exception it throws is dropped and does not leave this callback.
     */
    override fun e(enable: Boolean) {
        val value = receiver as String?
        val companion = FacebookException.a
        if (enable) {
            try {
                SortCache.load(value)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Passes on only whether the task succeeded, not its result or exception.
     */
    override fun onComplete(task: Task<Any?>) {
        (receiver as ResultSink).onResult(task.isSuccessful)
    }

    override fun onConsentInfoUpdateFailure(consentError: FormError) {
        // Logs the error code and message separated by a colon before telling AdsTracker of the
        // failure.
        Log.e("AdmobManager", "RequestConsentError " + String.format("%s: %s", *(arrayOf<Any?>(consentError.errorCode, consentError.message))))
        AdsTracker.onConsentFailure(receiver as AdsTracker)
    }

    /**
     * Hands the finished task and the receiver, as a Runnable, to CrashlyticsWorker.d and returns
     * its result.
     */
    override fun then(task: Task<Any?>): Any? = CrashlyticsWorker.d(receiver as Runnable?, task)

    /**
     * The argument is only type-checked, and the completed task always carries the receiver as a
     * SessionConfig.
     */
    override fun then(obj: Any?): Task<Any?> {
        val sessionData = obj as SessionData?
        return Tasks.forResult<Any?>(receiver as SessionConfig?)
    }
}
