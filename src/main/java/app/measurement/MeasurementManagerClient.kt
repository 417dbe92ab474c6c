/*
 * Wraps a MeasurementImpl so that callers get FutureResult values instead of calling it directly.
 * deleteAll, registerSource and registerTrigger each build a lambda that forwards their arguments
 * to impl, pass it into the same B_2.d call, and hand that result to FutureUtils.asFuture. The
 * impl call itself runs only when that lambda is invoked. The web, async-registration and
 * deletion-request methods throw NullPointerException on every call and never touch impl.
 */
package app.measurement

import Gb.B_2
import Gb.K_2
import android.net.Uri
import android.view.InputEvent
import app.concurrent.FutureResult
import app.context.AsyncRegistrationRequest
import app.context.DeletionRequest
import app.context.MeasurementImpl
import app.context.WebSourceRequest
import app.context.WebTriggerRequest
import app.future.FutureUtils

class MeasurementManagerClient constructor(
    val impl: MeasurementImpl,
) : MeasurementManagerFactory() {
    fun deleteAll(): FutureResult {
        return FutureUtils.asFuture(B_2.d(B_2.a(K_2.a), null, {
            impl.deleteAll()
        }, 3))
    }

    /**
     * event may be null and is forwarded to impl unchanged.
     */
    fun registerSource(attributionSource: Uri, event: InputEvent?): FutureResult {
        return FutureUtils.asFuture(B_2.d(B_2.a(K_2.a), null, {
            impl.registerSource(attributionSource, event)
        }, 3))
    }

    fun registerTrigger(trigger: Uri): FutureResult {
        return FutureUtils.asFuture(B_2.d(B_2.a(K_2.a), null, {
            impl.registerTrigger(trigger)
        }, 3))
    }

    fun registerWebTrigger(request: WebTriggerRequest): FutureResult {
        throw NullPointerException()
    }

    fun registerAsyncRegistration(request: AsyncRegistrationRequest): FutureResult {
        throw NullPointerException()
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): FutureResult {
        throw NullPointerException()
    }

    fun registerWebSource(request: WebSourceRequest): FutureResult {
        throw NullPointerException()
    }

}
