/*
 * Sets the enter, exit, pop-enter and pop-exit animations of a ScreenTransition on a fragment
 * transaction; call it before the transaction's add or replace, because setCustomAnimations only
 * affects operations added after it.
 */
package anim

import androidx.fragment.app.FragmentTransaction
import com.elnetra.base.R
import transition.ScreenTransition

/** The fragment transaction animations of each screen transition. */
object TransactionAnimations {
    @JvmStatic
    fun applyTransition(transaction: FragmentTransaction, transition: ScreenTransition) {
        when (transition) {
            ScreenTransition.DETAIL -> transaction.setCustomAnimations(
                R.anim.screen_detail_enter,
                R.anim.screen_detail_exit,
                R.anim.screen_detail_pop_enter,
                R.anim.screen_detail_pop_exit,
            )
        }
    }
}
