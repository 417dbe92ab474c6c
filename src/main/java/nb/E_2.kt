/*
 * Picks by a which method of e runs: 0 calls u0, any other value calls i0, each given t, c and d's
 * return type, with the result cast to fb.g_2<*>?.
 */
package nb

import Va.b0_2
import Z0.T_2

class E_2(
    @JvmField val b: F_2,
    @JvmField val c: b0_2,
    @JvmField val d: pb.s_2,
    @JvmField val a: Int
) : () -> fb.g_2<*>? {
    override fun invoke(): fb.g_2<*>? {
        return when (a) {
            0 -> {
                // The !! throws if b.a returns null, and both casts throw on other types.
                val t: T_2 = b.a(b.a.c as Ca.l_2)!!
                val e: b_2 = (b.a.a as n_2).e
                val returnType: rb.E_2 = d.returnType
                e.u0(t, c, returnType) as fb.g_2<*>?
            }
            else -> {
                val t: T_2 = b.a(b.a.c as Ca.l_2)!!
                val e: b_2 = (b.a.a as n_2).e
                val returnType: rb.E_2 = d.returnType
                e.i0(t, c, returnType) as fb.g_2<*>?
            }
        }
    }
}
