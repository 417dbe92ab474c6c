/*
 * Re-emits each element received from a channel into a flow collector, cancelling the channel
 * afterwards or on failure when cancelConsumed is set.
 */
package app.coroutines

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

suspend fun <E> FlowCollector<E>.consumeEach(channel: ReceiveChannel<E>, cancelConsumed: Boolean) {
    try {
        for (element in channel) emit(element)
    } catch (e: Throwable) {
        if (cancelConsumed) {
            // A failure that is not a cancellation is wrapped, so the channel's cancellation keeps
            // it as cause before it is rethrown.
            channel.cancel(e as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", e))
        }
        throw e
    }
    if (cancelConsumed) channel.cancel(null)
}
