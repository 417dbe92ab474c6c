/*
 * Gathers many unrelated framework callbacks into one class, whose constructor code chooses what
 * each callback does. apply turns cursor rows into transport events, serializes payloads or hands
 * crash reports to the Crashlytics sender. create builds components from a container, e reacts to
 * enable flags, and onFailure and then finish task chains. The only state besides code is the
 * SubscriberHolder singleton that create shares.
 */
package app.telemetry

import analytics.AnalyticsLogger
import android.database.Cursor
import android.util.Base64
import codec.PriorityCodec
import com.facebook.appevents.w_2
import com.facebook.internal.h_2
import com.facebook.m_2
import com.google.android.gms.internal.ads.nA
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.Preconditions
import components.Provider
import components.Supplier
import config.SessionConfig
import config.SessionData
import inject.Event
import inject.Listener
import model.Payload
import persistence.EventMarker
import persistence.EventStore
import platform.Subscriber
import platform.SubscriberBridge
import platform.SubscriberHolder
import runtime.TransportEvent
import transport.FlagListener
import transport.Priority
import transport.Tag

/** Shared callback implementation; [code] selects which behaviour each callback performs. */
class SwitchDispatchHandler(val code: Int) : OnFailureListener, Provider, Tag, EventMarker, FlagListener, h_2,
    SuccessContinuation<Any?, Any?>, Supplier, Listener {

    /**
     * Returns the registrar's components whatever the code.
     */
    override fun process(componentRegistrar: ComponentRegistrar): List<*> {
        return componentRegistrar.components
    }

    override fun apply(obj: Any?): Any? = when (code) {
        4 -> {
            // Rows are read from the cursor's current position onward, and the cursor is not
            // closed here, so positioning and closing are left to the caller.
            val cursor = obj as Cursor
            EventStore.encoding
            ArrayList<Any?>().apply {
                while (cursor.moveToNext()) {
                    val transportEvent = TransportEvent()
                    transportEvent.priority = Priority.DEFAULT
                    // A null column 1 aborts the whole read with a NullPointerException, while a
                    // null column 3 only leaves extras null.
                    transportEvent.backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
                    transportEvent.priority = PriorityCodec.decode(cursor.getInt(2))
                    // Flag 0 is Base64.DEFAULT; malformed text throws IllegalArgumentException out
                    // of apply.
                    transportEvent.extras = cursor.getString(3)?.let { Base64.decode(it, 0) }
                    add(transportEvent.build())
                }
            }
        }
        9 -> (obj as Payload).toByteArray()
        else -> {
            // Every code other than 4 and 9 expects a CrashlyticsReport, and any other type fails
            // the cast.
            DataTransportCrashlyticsReportSender.a(obj as CrashlyticsReport)
        }
    }

    override fun onSchedule(ex: Exception?) = Unit

    override fun handle(event: Event?) = Unit

    /**
     * Codes that are not listed fall through to ExecutorsRegistrar.a, so an unexpected code still
     * returns a value instead of failing.
     */
    override fun create(container: nA): Any? {
        when (code) {
            1 -> return FirebaseInstallationsRegistrar.a(container)
            3 -> return FirebasePerfRegistrar.a(container)
            16 -> return AbtRegistrar.a(container)
            17 -> {
                // Code 17 looks up the Subscriber dependency and pairs it with the process-wide
                // SubscriberHolder.
                val subscriber = container.b(Preconditions.wrap(Subscriber::class.java))
                // Lazily creates the shared holder instance.
                val holder = SubscriberHolder.instance ?: synchronized(SubscriberHolder::class.java) {
                    // The second check inside the lock keeps two racing threads from each creating
                    // and storing a holder.
                    SubscriberHolder.instance ?: SubscriberHolder().also { SubscriberHolder.instance = it }
                }
                return SubscriberBridge(subscriber, holder)
            }
            21 -> return FirebaseSessionsRegistrar.f(container)
            22 -> return FirebaseSessionsRegistrar.e(container)
            23 -> return FirebaseSessionsRegistrar.d(container)
            24 -> return FirebaseSessionsRegistrar.c(container)
            25 -> return FirebaseSessionsRegistrar.a(container)
            26 -> return FirebaseSessionsRegistrar.b(container)
            else -> return ExecutorsRegistrar.a.get()
        }
    }

    /**
     * Codes 11 and 12 start their work only when enable is true; a false flag, or any other code,
     * only reads m_2.a.
     */
    override fun e(enable: Boolean) {
        when (code) {
            11 -> {
                m_2.a
                if (enable) {
                    AnalyticsLogger.start()
                }
            }
            12 -> {
                val companion = m_2.a
                if (enable) {
                    w_2.a()
                }
            }
            else -> m_2.a
        }
    }

    /**
     * Code 0 ignores the failure, and every other code passes the exception to
     * FirebaseCrashlytics.a.
     */
    override fun onFailure(ex: Exception) {
        when (code) {
            0 -> Unit
            else -> FirebaseCrashlytics.a(ex)
        }
    }

    /**
     * Both branches only check the argument's type and return an already completed task with a
     * null result; a value of another type fails the cast.
     */
    override fun then(obj: Any?): Task<Any?> = when (code) {
        18 -> {
            val sessionConfig = obj as SessionConfig?
            Tasks.forResult(null)
        }
        else -> {
            val sessionData = obj as SessionData?
            Tasks.forResult(null)
        }
    }
}
