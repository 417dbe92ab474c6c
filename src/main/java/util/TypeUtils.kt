/*
 * Runs a suspend block, given in its raw (scope, continuation) form, each time an owner reaches
 * STARTED.
 */
package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs [block] each time [owner] is started, cancelled when it stops. */
fun runOnLifecycle(owner: LifecycleOwner, block: Function2<CoroutineScope, Continuation<Unit>, Any?>) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The block gets the repeat scope and the continuation directly. If it returns
            // COROUTINE_SUSPENDED, this run waits until the block resumes the continuation; any
            // other return ends the run at once.
            suspendCoroutineUninterceptedOrReturn<Unit> { block(this, it) }
        }
    }
}
