/*
 * Wraps one object and serves several interfaces on top of it. Each method that uses the wrapped
 * object casts it to the type it needs, so only the methods that match what was wrapped work, and
 * the others fail on the cast. With a ByteBuffer wrapped, the byte-reading methods consume it in
 * order and advance its position. The builder-style methods ignore their arguments and return
 * this, and build hands back the wrapped object.
 */
package app.wrap

import Ca.F_2
import Ca.v_2
import Ca.z_2
import E.b0_2
import La.G_2
import Ta.A_2
import Ta.y_2
import Z9.B_2
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.material.snackbar.Snackbar
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.w_2
import rb.E_2
import y.N_2
import y.e0_2

/** Holds one delegate object and serves several interfaces on top of it. */
class ObjectAdapter(val delegate: Any?) :
    z_2, w2.j_2, x1.k_2, J.c_2<Void?>, A_2 {

    override fun a() {
    }

    override fun b(parameters: List<*>): z_2 = this

    override fun build(): Ca.A_2 = delegate as tb.c_2

    override fun c(type: E_2): z_2 = this

    override fun d(kind: Int): z_2 = this

    @Throws(EndOfFileException::class)
    override fun e(): Int {
        // Two bytes form one big-endian unsigned value: 0x12 then 0x34 give 0x1234, which is 4660.
        // With one byte left, that byte is consumed and the second read throws.
        return p().toInt() shl 8 or p().toInt()
    }

    override fun f(): z_2 = this

    override fun g(visibility: v_2): z_2 = this

    override fun h(owner: Ca.e_2): z_2 = this

    override fun i(descriptor: Fa.d_2?): z_2 = this

    override fun j(): z_2 = this

    override fun k(parameters: B_2): z_2 = this

    override fun l(): z_2 = this

    override fun m(userDataKey: Na.f_2): z_2 = this

    override fun n(origin: F_2?): z_2 = this

    override fun o(id: ab.d_2, source: Ha.a_2?): y_2? {
        if (id == G_2.c) {
            (delegate as w_2).a = true
        }
        return null
    }

    override fun onSuccess(result: Void?) {
    }

    @Throws(EndOfFileException::class)
    override fun p(): Short {
        val buffer = delegate as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        // Masking with 0xFF keeps the result between 0 and 255, so the byte -1 reads as 255.
        return (buffer.get().toInt() and 0xFF).toShort()
    }

    override fun q(name: ab.h_2): z_2 = this

    override fun r(t: Throwable) {
        synchronized((delegate as N_2).a) {
            ((delegate as N_2).e.a as e0_2).stop()
            val state = y.n_2.e((delegate as N_2).l)
            // Logging and the call to b happen only for the listed state codes and only when the
            // throwable is not a cancellation, all under the lock taken from the wrapped object.
            if ((state == 3 || state == 5 || state == 6) && t !is CancellationException) {
                b0_2.i(
                    "CaptureSession",
                    "Opening session with fail " + com.mbridge.msdk.advanced.signal.c_2.z((delegate as N_2).l),
                    t
                )
                (delegate as N_2).b()
            }
        }
    }

    override fun s(): z_2 = this

    override fun skip(n: Long): Long {
        val buffer = delegate as ByteBuffer
        // The move is capped by what remains: asking to skip 10 with 3 bytes left advances 3 and
        // returns 3.
        val skipBytes = Math.min(buffer.remaining().toLong(), n).toInt()
        (buffer as Buffer).position(buffer.position() + skipBytes)
        return skipBytes.toLong()
    }

    override fun t(additionalAnnotations: Da.h_2): z_2 = this

    override fun u(b: Int, bs: ByteArray): Int {
        val buffer = delegate as ByteBuffer
        val bytesToRead = Math.min(b, buffer.remaining())
        // An empty buffer returns -1 rather than 0. Otherwise up to b bytes are copied to the
        // start of bs.
        if (bytesToRead == 0) {
            return -1
        }
        buffer.get(bs, 0, bytesToRead)
        return bytesToRead
    }

    override fun v(): z_2 = this

    fun setResult(result: Any?) {
        (delegate as q5.g_2<Any?>).i(result)
    }

    fun setException(exception: Exception) {
        (delegate as q5.g_2<*>).j(exception)
    }

    constructor(views: ViewGroup) : this(Snackbar.make(views, "", -1))

    constructor(windowMetricsCalculator: x1.o_2, value: y1.a_2?) : this(value)

    constructor(buffer: ByteBuffer) : this(buffer as Any?) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }
}
