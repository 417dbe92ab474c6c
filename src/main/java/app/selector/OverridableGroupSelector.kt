/*
 * Returns every P_2 it receives unchanged, as an identity mapping.
 */
package app.selector

import Fa.P_2

object OverridableGroupSelector : (P_2) -> P_2 {
    override fun invoke(callable: P_2): P_2 {
        return callable
    }
}
