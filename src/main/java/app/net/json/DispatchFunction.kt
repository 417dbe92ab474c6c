/*
 * Chooses by kind among four callbacks that act on the target given at construction. Kind 0
 * settles a FutureHolder's future from a completion throwable, and kind 1 calls f with Unit on its
 * target. Kind 2 passes a view entry to Z9.z_2.r, and the remaining kinds turn one JSONObject key
 * into a URL-encoded pair.
 */
package app.net.json

import android.view.View
import androidx.core.view.W_2
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class DispatchFunction(val target: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val th = arg as Throwable?
                val f = target as FutureHolder
                if (th == null) {
                    // A null throwable means normal completion, and require throws
                    // IllegalArgumentException if the future is not done yet.
                    require(f.future.isDone)
                } else if (th is CancellationException) {
                    f.future.cancel(true)
                } else {
                    // Passes on the underlying cause, or the throwable itself when it has none.
                    f.future.k(th.cause ?: th)
                }
                Unit
            }
            1 -> {
                arg as Throwable?
                Y9.n_2.a
                (target as Gb.i_2<Unit>).f(Unit)
                Unit
            }
            2 -> {
                val entry = arg as MutableMap.MutableEntry<*, *>
                val collection = target as Collection<*>
                val view = entry.value as View
                W_2.a
                Z9.z_2.r(collection, W_2.c_2.f(view))
            }
            else -> {
                val key = arg as String
                val value = (target as JSONObject).opt(key)
                // A key absent from the object gives null. Key a b with value 1 gives a+b=1, since
                // URLEncoder writes spaces as plus signs.
                if (value == null) {
                    null
                } else {
                    try {
                        val encodedKey = URLEncoder.encode(key, "UTF-8")
                        val encodedValue = URLEncoder.encode(value.toString(), "UTF-8")
                        "$encodedKey=$encodedValue"
                    } catch (e: Exception) {
                        null
                    }
                }
            }
        }
    }
}
