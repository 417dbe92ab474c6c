/*
 * Holds two untyped fields and a flag whose meaning depends on the constructor, so each method
 * casts them to the types it expects and throws ClassCastException on an instance built for
 * another role. In the context role, getInstance creates one process-wide instance whose primary
 * is a SharedState, and maybeRegister then registers that state's network callback until a
 * registration succeeds. In other roles flag serves as a once-only error guard, the default for a
 * stored boolean, or a switch for the extra owner.h() call in the result callbacks.
 */
package app.connectivity

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.internal.ads.Mj
import com.google.android.gms.internal.ads.OL
import com.google.android.gms.internal.ads.Sk
import com.google.android.gms.internal.ads.XM
import com.google.android.gms.internal.ads.Y4_2
import com.google.android.gms.internal.ads.aF
import com.google.android.gms.internal.ads.dF
import com.google.android.gms.internal.ads.g5_2
import com.google.android.gms.internal.ads.hk
import com.google.android.gms.internal.ads.i5_2
import com.google.android.gms.internal.ads.kQ
import com.google.android.gms.internal.ads.ly
import com.google.android.gms.internal.ads.ma_2
import com.google.android.gms.internal.ads.ra_2
import com.google.android.gms.internal.ads.yM
import com.google.android.gms.internal.ads.zzedj
import kotlin.reflect.KProperty
import memo.MemoizingSupplier

/**
 * Holder shared by several unrelated helpers; what the fields hold depends on the
 * constructor that built the instance.
 */
class ConnectivityMonitor : yM, OL {
    @JvmField
    val secondary: Any?
    @JvmField
    val primary: Any?
    @JvmField
    var flag: Boolean = false

    /**
     * Stores the adapter and callback that reportError and dispatchError cast back; flag starts
     * false so the first reportError goes through.
     */
    constructor(adapter: ly, callback: Mj) {
        this.primary = adapter
        this.secondary = callback
        flag = false
    }

    /**
     * Reads a boolean from the SharedPreferences in primary under the key that the function in
     * secondary returns for property, with flag as the default when the key is absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun getValue(thisRef: Any, property: KProperty<*>): Any {
        val key = (secondary as (KProperty<*>) -> Any?)(property) as String
        return (primary as SharedPreferences).getBoolean(key, flag)
    }

    /**
     * Runs only while flag is false and the set in secondary has entries. flag becomes true only
     * after registration succeeds, so a thrown RuntimeException leaves it false and a later call
     * tries again.
     */
    fun maybeRegister() {
        if (!flag && !(this.secondary as HashSet<*>).isEmpty()) {
            val state = this.primary as SharedState
            val connectivityManager = state.secondary as MemoizingSupplier
            val activeNetwork: Network? = (connectivityManager.get() as ConnectivityManager).activeNetwork
            var registered = false
            // Records on the shared state whether a default network existed just before the
            // callback is registered.
            state.flag = activeNetwork != null
            try {
                (connectivityManager.get() as ConnectivityManager).registerDefaultNetworkCallback(state.extra as NetworkCallbackListener)
                registered = true
            } catch (e: RuntimeException) {
                if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e)
                }
            }
            flag = registered
        }
    }

    /**
     * Writes under the same derived key as getValue; apply() queues the write without waiting for
     * it to reach disk.
     */
    @Suppress("UNCHECKED_CAST")
    fun setValue(thisRef: Any, property: KProperty<*>, value: Any) {
        val booleanValue = value as Boolean
        (primary as SharedPreferences).edit()
            .putBoolean((secondary as (KProperty<*>) -> Any?)(property) as String, booleanValue)
            .apply()
    }

    /**
     * Once-only: the first call sets flag and dispatches, and later calls return at once;
     * synchronization keeps two threads from both seeing flag false. For code 3 the message ends
     * with ", code: 3".
     */
    @Synchronized
    fun reportError(code: Int) {
        if (flag) {
            return
        }
        flag = true
        val message = "Error from: " + (primary as ly).a + ", code: " + code
        dispatchError(zze(code, message, "undefined", null, null))
    }

    @Synchronized
    fun dispatchError(error: zze) {
        val setting: ma_2 = ra_2.L5
        // The error type is 3 when the setting reads true and 1 otherwise.
        val errorType = if (zzbd.zzc().a(setting) as Boolean) 3 else 1
        val wrapped = zzedj(errorType, error)
        (secondary as Mj).zzd(wrapped)
    }

    /**
     * The Sk in primary is attached only when flag is true, while its settings' d and e are copied
     * either way.
     */
    override fun zza_2(): XM {
        val builder = kQ()
        builder.c = secondary as String
        val source = this.primary as Sk
        builder.b = if (flag) source else null
        val settings: hk = source.f
        builder.d = settings.d
        builder.e = settings.e
        builder.f = true
        return builder.zza_2()
    }

    /**
     * Updates the future with g(true) before handing it to owner.a, and only then makes the
     * optional owner.h() call.
     */
    override fun zzb(result: Any?) {
        val future = this.secondary as aF
        future.g(true)
        val owner = this.primary as dF
        owner.a(future)
        if (flag) {
            owner.h()
        }
    }

    /**
     * Fills the fields as given; getValue and setValue expect first to be SharedPreferences,
     * second a key function, and enabled the default value.
     */
    constructor(enabled: Boolean, first: Any?, second: Any?) {
        primary = first
        secondary = second
        flag = enabled
    }

    /**
     * B is called only for its effect, and its result is dropped.
     */
    constructor(source: Y4_2) {
        primary = source.C()
        flag = source.F()
        secondary = source.A()
        source.B()
    }

    constructor(name: String) {
        this.primary = name
        flag = false
        secondary = g5_2.B()
        // reading the field makes sure its class is initialized
        i5_2.zza
    }

    /**
     * secondary starts as an empty set, and flag keeps its false default until maybeRegister
     * succeeds. The listener receives this instance before primary is assigned.
     */
    constructor(context: Context) {
        secondary = HashSet<Any>()
        val provider = ConnectivityManagerProvider(context, 0)
        val lazyConnectivityManager = MemoizingSupplier(provider)
        val listener = NetworkChangeListener(this)
        primary = SharedState(lazyConnectivityManager, listener)
    }

    /**
     * Acts only when future.zzk() returns true; otherwise the error is dropped. When it acts, it
     * stores e and g(false) on the future before the same hand-over as zzb.
     */
    override fun zza(e: Throwable) {
        val future = this.secondary as aF
        if (future.zzk()) {
            future.e(e)
            future.g(false)
            val owner = this.primary as dF
            owner.a(future)
            if (flag) {
                owner.h()
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ConnectivityMonitor? = null

        /**
         * Double-checked locking: the volatile field lets the unsynchronized first check skip the
         * lock once an instance exists, and the second check inside the lock stops two threads
         * from both creating one. Using applicationContext keeps the singleton from holding a
         * shorter-lived context such as an Activity.
         */
        @JvmStatic
        fun getInstance(context: Context): ConnectivityMonitor {
            if (instance == null) {
                synchronized(ConnectivityMonitor::class.java) {
                    if (instance == null) {
                        instance = ConnectivityMonitor(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
