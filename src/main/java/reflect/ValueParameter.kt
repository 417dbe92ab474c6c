/*
 * Defers fetching one indexed W() entry of owner until invoked.
 */
package reflect

import Ca.S_2
import Ca.c_2

class ValueParameter(
    @JvmField val owner: c_2,
    @JvmField val index: Int,
) : Function0<S_2> {
    override operator fun invoke(): S_2 =
        owner.W()[index]
}
