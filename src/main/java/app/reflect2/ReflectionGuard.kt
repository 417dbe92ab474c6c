/*
 * Small helpers for reflective checks: an exact return-type test, and a wrapper that turns failed
 * checks and missing classes or methods into logged false results.
 */
package app.reflect2

import android.util.Log
import java.lang.reflect.Method
import kotlin.reflect.KClass

object ReflectionGuard {

    private const val TAG = "ReflectionGuard"

    @JvmStatic
    fun returnsType(method: Method, clazz: KClass<*>): Boolean {
        // Exact Class equality, so a subtype, or a boxed type against a primitive one, does not
        // match.
        return method.returnType == clazz.java
    }

    /**
     * Runs [block] and logs [stackTraceString] when it reports a failure or a reflective
     * lookup throws.
     */
    @JvmStatic
    fun checkReflection(stackTraceString: String?, block: () -> Boolean): Boolean {
        // Other exceptions propagate. A null stackTraceString skips the failure log but still logs
        // the exception prefix.
        return try {
            val condition = block()
            if (!condition && stackTraceString != null) {
                Log.e(TAG, stackTraceString)
            }
            condition
        } catch (e: ClassNotFoundException) {
            Log.e(TAG, "ClassNotFound: ${stackTraceString ?: ""}")
            false
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, "NoSuchMethod: ${stackTraceString ?: ""}")
            false
        }
    }
}
