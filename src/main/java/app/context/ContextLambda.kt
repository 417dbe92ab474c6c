/*
 * A function object that takes a context and, when invoked, always throws a stub exception.
 */
package app.context

import android.content.Context

class ContextLambda(val context: Context) : (Context) -> Unit {
    override fun invoke(it: Context) {
        throw RuntimeException("Stub!")
    }
}
