/*
 * Looks up Throwable's single-argument addSuppressed method by reflection, once, when the nested
 * holder object is first used, and invokes it to attach one throwable to another.
 */
package app.exceptions

import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // Returns without attaching anything when the lookup found no matching method.
        val method = SuppressedMethodHolder.addSuppressedMethod ?: return
        method.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        val addSuppressedMethod: Method?

        private val getSuppressedMethod: Method?

        init {
            addSuppressedMethod =
                Throwable::class.java.methods
                    .find { method: Method ->
                        method.name == "addSuppressed" &&
                            method.parameterTypes.singleOrNull() == Throwable::class.java
                    }
            getSuppressedMethod =
                Throwable::class.java.methods
                    .find { method: Method -> method.name == "getSuppressed" }
        }
    }
}
