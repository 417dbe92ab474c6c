/*
 * Adapts one object to many callback interfaces and forwards each callback to whatever `target`
 * holds. Each entry point casts `target` to the type it needs, so an instance works only for the
 * callbacks that match the object it was built with. The callbacks covered include camera preview,
 * image and surface readiness, menus, ads, consent, WebView messages, location lookups and
 * measurement sessions. Reed–Solomon error correction, header formatting and a billing writer also
 * go through `target`. `kind` is set by the constructor and only changes behaviour in `toString`.
 */
package app.callbacks

import app.accessibility.AccessibilityCommand
import app.accessibility.CommandArguments
import app.activityresult.ActivityResultHandler
import app.analytics.MeasurementHost
import app.analytics.SessionController
import app.boundary.BoundaryProxies
import app.builder.ConsentGate
import app.camera.CameraImage
import app.camera.CameraLog
import app.camera.ImageBundleReader
import app.camera.PreviewSurfaceProvider
import app.camera.PreviewSurfaceRequest
import app.camera.SurfaceTextureHolder
import app.camera.TransformInfoRunnable
import app.camera2.CameraImpl
import app.cameraimpl.CameraHandle
import app.cameraimpl.CameraStateSource
import app.cameraimpl.ImageAvailableListener
import app.cameraimpl.ImageReaderHandle
import app.cameraimpl.ObserverEntry
import app.contextcompat.ContextHelper
import app.executors.CameraExecutors
import app.executors.PeerCallable
import app.features.FeatureUtils
import app.function.Transform
import app.futures.AsyncTransform
import app.futures.FutureResultListener
import app.futures.FutureUtils
import app.http.HeadersBuilder
import app.listenable.FutureValue
import app.listeners.PreviewCallback
import app.location.LocationClient
import app.location.LocationServiceProxy
import app.location.ParcelReader
import app.location.ServiceStub
import app.locationapi.LocationApiClient
import app.locationapi.LocationFeatures
import app.mediation.InterstitialAdapter
import app.preview.PreviewImplementation
import app.preview.PreviewStreamObserver
import app.preview.SurfaceViewPreview
import app.preview.TextureViewPreview
import app.quirks.PreviewQuirks
import app.quirks.SurfaceViewCropQuirk
import app.quirks.SurfaceViewStretchQuirk
import app.reedsolomon.GaloisField
import app.reedsolomon.GaloisPoly
import app.tasks.ObserverSwap
import app.tasks.Registry
import app.tasks.RegistryEntry
import app.tasks.RegistryKey
import app.values.ValueSet
import app.valuesets.ValueSets
import app.webkit.MessageListener
import app.webkit.MessagePayload
import app.webkit.MessagePort

import android.app.ActivityManager
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.ResultReceiver
import android.os.SystemClock
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.view.Window
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.y_2
import androidx.appcompat.app.z_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.camera.view.PreviewView
import androidx.core.view.DifferentialMotionFlingTarget
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.ProxyBillingActivityV2
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.facebook.q_2
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.internal.play_billing.T_2
import com.google.android.gms.internal.play_billing.n0_2
import com.google.android.gms.internal.play_billing.r_2
import com.google.android.gms.internal.play_billing.zzgp
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.zxing.common.reedsolomon.ReedSolomonException

import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationHandler
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * `target` is mutable: `takeStream` clears it, and the `HeadersBuilder` constructor swaps in a
 * copied array after the primary constructor runs.
 */
class ProviderMapper(var target: Any?, val kind: Int) : WebMessageListenerBoundaryInterface,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ImageAvailableListener, AsyncTransform, FutureResultListener, com.google.android.gms.common.api.internal.k_2,
    PAGInterstitialAdInteractionListener, PreviewSurfaceProvider, MenuPresenter.Callback, DifferentialMotionFlingTarget,
    AccessibilityCommand, ActivityResultHandler, q_2
{

    // Starts with a null `target`, so each callback must be given a target before use or its cast
    // fails.
    constructor() : this(
        null,
        13
    )
    // Links both ways: the writer's `a` field points back to this mapper, and `target` holds the
    // writer for `writeTo`.
    constructor(writer: com.google.android.gms.internal.play_billing.D_2) : this(
        writer,
        29
    ) {
        val charset: Charset = T_2.a
        writer.a = this
    }
    constructor(builder: HeadersBuilder) : this(
        null,
        19
    ) {
        // Copies the builder's alternating name/value list into an array, so later changes to the
        // builder do not show in `toString`. Kind 19 selects that formatting.
        val namesAndValues = builder.namesAndValues
        target = namesAndValues.toArray(arrayOfNulls<String>(namesAndValues.size))
    }

    // A zero velocity is ignored and reports false. Any other velocity first aborts the running
    // fling so the two do not overlap, and the float velocity is truncated to an int.
    override fun startDifferentialMotionFling(velocity: Float): Boolean = if (velocity != 0f) {
        stopDifferentialMotionFling()
        (target as NestedScrollView).fling(velocity.toInt())
        true
    } else false

    // Runs the transform on the calling thread and wraps its result in an already completed
    // future.
    override fun apply(input: Any?): FutureValue = FutureUtils.immediate((target as Transform).apply(input))

    override fun onActivityResult(result: Any?) {

        result as ActivityResult
        val activity = target as ProxyBillingActivityV2

        activity.javaClass
        val data: Intent? = result.b
        // Takes the billing response code out of the returned intent; this code, not the activity
        // result code, is what the receiver gets.
        val responseCode: Int = r_2.a(data, "ProxyBillingActivityV2").a
        val receiver: ResultReceiver? = activity.x

        // The receiver gets the response code together with the intent extras, or null extras when
        // the intent is null.
        if (receiver != null) receiver.send(responseCode, if (data == null) null else data.extras)

        val resultCode = result.a
        // Logs only when the activity result is not RESULT_OK (-1) or the billing code is nonzero;
        // the activity is finished in every case.
        if (resultCode != -1 || responseCode != 0) r_2.d(
            "ProxyBillingActivityV2",
            "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode
        )
        activity.finish()

    }

    override fun onSurfaceRequested(request: PreviewSurfaceRequest) {

        // Preview setup must run on the main thread. A call from any other thread is reposted to
        // the main executor, and this call returns without doing anything.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            ContextHelper.getMainExecutor((target as PreviewView).context).execute { this.onSurfaceRequested(request) }
            return
        }

        CameraLog.debug("PreviewView", "Surface requested by Preview.")

        val camera: CameraHandle = request.camera
        val cameraImpl = camera as CameraImpl

        (target as PreviewView).i = cameraImpl.cameraInfo

        val executor: Executor = ContextHelper.getMainExecutor((target as PreviewView).context)

        val listener = PreviewCallback(this, camera, request, 5)

        // The listener and executor are set under the request's lock, so a transform info produced
        // at the same time is either read here or delivered later to this listener, never lost.
        val transformInfo = synchronized(request.lock) {
            request.transformListener = listener
            request.transformExecutor = executor
            request.transformInfo
        }
        if (transformInfo != null) executor.execute(TransformInfoRunnable(listener, transformInfo, 1))

        val previewView = target as PreviewView
        val mode = previewView.a

        // Level 2 is CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY. The string
        // comparison that follows is true exactly when the level is legacy.
        val hardwareLevel: Int = ((request.camera as CameraImpl).cameraInfo.characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?)!!
        val isLegacyLevel = hardwareLevel == 2
        val legacy = (if (isLegacyLevel) "androidx.camera.camera2.legacy" else "androidx.camera.camera2").equals("androidx.camera.camera2.legacy")

        val quirks = PreviewQuirks.all
        val hasSurfaceViewQuirk = quirks.find(SurfaceViewStretchQuirk::class.java) != null || quirks.find(SurfaceViewCropQuirk::class.java) != null

        val implementation: PreviewImplementation

        // A SurfaceView preview is used only when the request allows it, the SDK is above 24, the
        // camera is not legacy, no SurfaceView quirk is present and the mode ordinal is 0. Every
        // other allowed case gets a TextureView.
        if (!request.needsTextureView && Build.VERSION.SDK_INT > 24 && !legacy && !hasSurfaceViewQuirk) {
            when (mode.ordinal) {
                0   -> {
                    implementation = SurfaceViewPreview((target as PreviewView), (target as PreviewView).c)
                }
                1   -> {
                    val textureView = TextureViewPreview((target as PreviewView), (target as PreviewView).c)
                    implementation = textureView
                    // A new TextureView preview starts not ready and with an empty pending-future
                    // holder. Both branches that create one set these the same way.
                    textureView.isSurfaceReady = false
                    textureView.pendingFuture = AtomicReference()
                }
                else -> {
                    throw IllegalArgumentException("Invalid implementation mode: $mode")
                }
            }
        } else {
            val textureView = TextureViewPreview((target as PreviewView), (target as PreviewView).c)
            implementation = textureView
            textureView.isSurfaceReady = false
            textureView.pendingFuture = AtomicReference()
        }

        // The implementation is stored before the stream observer is built, because the observer
        // is given `previewView.b`.
        previewView.b = implementation

        val streamObserver = PreviewStreamObserver(cameraImpl.cameraInfo, (target as PreviewView).e, (target as PreviewView).b)
        (target as PreviewView).f.set(streamObserver)
        val stateSource: CameraStateSource = cameraImpl.stateSource

        val observerExecutor: Executor = ContextHelper.getMainExecutor((target as PreviewView).context)
        synchronized(stateSource.observers) {
            // Registering the same observer again deactivates its old entry before the new one is
            // added. The swap task is then handed both entries so it can replace one with the
            // other.
            val previous = stateSource.observers.get(streamObserver) as ObserverEntry?
            if (previous != null) previous.active.set(false)
            val entry = ObserverEntry(observerExecutor, streamObserver)
            stateSource.observers.put(streamObserver, entry)
            CameraExecutors.direct().execute(ObserverSwap(stateSource, previous, entry, 3))
        }

        (target as PreviewView).b.bindRequest(request, PreviewCallback(this, streamObserver, camera, 6))

    }

    // Returns the negated vertical scroll factor. For example, a factor of 64 becomes -64, which
    // flips the fling direction.
    override fun getScaledScrollFactor(): Float = -(target as NestedScrollView).verticalScrollFactorCompat

    @Throws(UnsupportedEncodingException::class)
    override fun e(key: String, value: String) {

        // `target` must be a mutable list of strings; each call appends one "key=value" parameter.
        val params = (target as ArrayList<String>)
        val encodedValue = URLEncoder.encode(value, "UTF-8")

        // Only the value is URL-encoded, using the platform's form encoding. For example, e("q",
        // "a b") appends "q=a+b", while the key is used as given.
        val param = String.format(Locale.US, "%s=%s", *arrayOf(key, encodedValue))
        params.add(param)

    }

    override fun stopDifferentialMotionFling() {
        (target as NestedScrollView).d.abortAnimation()
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        // Only the root menu triggers the delegate's window callback; submenus do nothing. Either
        // way the call returns true.
        if (subMenu === subMenu.rootMenu) {
            val delegate = target as z_2
            if (delegate.G) {
                val callback: Window.Callback? = delegate.l.callback
                if (callback != null && !delegate.R) callback.onMenuOpened(108, subMenu)
            }
        }
        return true
    }

    override fun getSupportedFeatures(): Array<String> = arrayOf(
        "WEB_MESSAGE_LISTENER",
        "WEB_MESSAGE_ARRAY_BUFFER"
    )

    @Throws(ReedSolomonException::class)
    fun correctErrors(ecCount: Int, received: IntArray) {

        var coefficients = received
        var errorIndex = 0

        // An empty code word is rejected, because a polynomial needs at least one coefficient.
        if (received.size == 0) {
            throw IllegalArgumentException()
        }

        val length = received.size

        // Strip leading zero coefficients.
        if (length > 1 && received[0] == 0) {

            // Example: [0, 0, 5, 3] becomes [5, 3], and [0, 0, 0] becomes [0]. The original array
            // is kept, because positions are later counted from its end.
            var firstNonZero = 1

            while (firstNonZero < length && received[firstNonZero] == 0) firstNonZero++

            if (firstNonZero == length)
                coefficients = intArrayOf(0)
            else {
                val newLength = length - firstNonZero
                coefficients = IntArray(newLength)
                System.arraycopy(received, firstNonZero, coefficients, 0, newLength)
            }

        }

        val syndromes = IntArray(ecCount)

        var noError = 1
        var i = 0

        var field: GaloisField

        // Evaluate the received polynomial at each generator power to get the syndromes.
        while (true) {

            field = (target as GaloisField)
            if (i >= ecCount) {
                break
            }

            // Evaluates at the field element for power generatorBase + i. With generatorBase 1 and
            // ecCount 4, the points are the generator raised to the powers 1 through 4.
            val exponent = field.generatorBase + i
            val point = field.expTable[exponent]

            var evaluation: Int
            // At point 0 only the constant term survives. At point 1 every power is 1, so the
            // value is the XOR of all coefficients. Other points use Horner's rule from the
            // leading coefficient.
            if (point == 0) evaluation = coefficients[coefficients.size - 1]
            else if (point == 1) {
                val count = coefficients.size
                evaluation = 0

                for (j in 0 until count) {
                    val coefficient = coefficients[j]
                    val defaultField = GaloisField.DEFAULT
                    evaluation = evaluation xor coefficient
                }
            }
            else {
                evaluation = coefficients[0]
                val count = coefficients.size
                for (j in 1 until count) {
                    evaluation = field.multiply(point, evaluation) xor coefficients[j]
                }
            }

            // Syndromes are stored in reverse, so the last evaluation becomes the leading
            // coefficient of the syndrome polynomial.
            syndromes[ecCount - 1 - i] = evaluation
            if (evaluation != 0) noError = 0

            i++

        }

        if (noError == 0) {

            var rLast = GaloisPoly(field, syndromes)
            var r = field.buildMonomial(ecCount, 1)

            // After the swap, rLast holds the higher-degree polynomial, as the division below
            // expects.
            if (r.degree() >= rLast.degree()) {
                val swap = r
                r = rLast
                rLast = swap
            }

            val zero = field.zero
            var t = field.one
            var tLast = zero

            // Extended Euclidean algorithm on the syndrome polynomial.
            while (r.degree() >= ecCount / 2) {

                if (r.isZero()) throw ReedSolomonException("r_{i-1} was zero")

                val leadInverse = field.inverse(r.getCoefficient(r.degree()))
                var quotient = zero

                // Polynomial long division of rLast by r. Each step cancels rLast's leading term
                // using r's leading coefficient times leadInverse, and builds the quotient term by
                // term.
                while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                    val degreeDiff = rLast.degree() - r.degree()
                    val scale = field.multiply(rLast.getCoefficient(rLast.degree()), leadInverse)
                    quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale))
                    rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))
                }

                // Updates the Bézout coefficient as t_new = q·t + t_last. In characteristic 2,
                // subtracting and adding are the same operation.
                val newT = quotient.multiply(t).addOrSubtract(tLast)
                if (rLast.degree() >= r.degree()) throw IllegalStateException("Division algorithm failed to reduce polynomial?")

                tLast = t
                t = newT

                val remainder = rLast
                rLast = r
                r = remainder

            }

            val sigmaTildeAtZero = t.getCoefficient(0)
            if (sigmaTildeAtZero == 0) throw ReedSolomonException("sigmaTilde(0) was zero")

            // Both polynomials are scaled by the inverse of t(0), so the locator's constant term
            // becomes 1. The locator's degree then gives the number of errors.
            val sigmaOmega = arrayOfNulls<GaloisPoly>(2)
            val inverse = field.inverse(sigmaTildeAtZero)
            sigmaOmega[0] = t.multiplyScalar(inverse)
            sigmaOmega[1] = r.multiplyScalar(inverse)
            val errorLocator = sigmaOmega[0]!!
            val errorEvaluator = sigmaOmega[1]!!
            val numErrors = errorLocator.degree()

            val errorLocations: IntArray
            // With a single error, the locator is 1 + X·x, so its degree-1 coefficient is the
            // error location itself and no root search is needed.
            if (numErrors == 1) errorLocations = intArrayOf(errorLocator.getCoefficient(1))
            else {

                errorLocations = IntArray(numErrors)
                var found = 0
                var candidate = 1

                // Tries every nonzero field element as a root. The inverse of each root is an
                // error location, and finding fewer roots than the degree means the word cannot be
                // corrected.
                while (candidate < field.size && found < numErrors) {
                    if (errorLocator.evaluateAt(candidate) == 0) {
                        errorLocations[found] = field.inverse(candidate)
                        found++
                    }
                    candidate++
                }

                if (found != numErrors) throw ReedSolomonException("Error locator degree does not match number of roots")

            }

            val locationCount = errorLocations.size
            val errorMagnitudes = IntArray(locationCount)

            var j = 0
            while (j < locationCount) {

                val locationInverse = field.inverse(errorLocations[j])
                var denominator = 1

                var k = 0
                while (k < locationCount) {
                    if (j != k) {
                        val term = field.multiply(errorLocations[k], locationInverse)
                        // The expression flips only the lowest bit of term, which computes 1 +
                        // term in characteristic 2. The denominator becomes the product of (1 +
                        // X_k / X_j) over every other location k.
                        denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                    }
                    k++
                }

                // Forney's formula: the magnitude is the evaluator at the inverse location divided
                // by that product. When generatorBase is not 0, the result is multiplied once more
                // by the inverse location.
                errorMagnitudes[j] = field.multiply(errorEvaluator.evaluateAt(locationInverse), field.inverse(denominator))
                if (field.generatorBase != 0) errorMagnitudes[j] = field.multiply(errorMagnitudes[j], locationInverse)

                j++

            }

            while (errorIndex < errorLocations.size) {

                val lastIndex = received.size - 1
                val location = errorLocations[errorIndex]
                if (location == 0) throw IllegalArgumentException()

                // The log of the location counts positions back from the last symbol. In a
                // 10-symbol word, the generator to the power 3 fixes index 9 - 3 = 6.
                val position = lastIndex - field.logTable[location]
                if (position < 0) throw ReedSolomonException("Bad error location")

                received[position] = received[position] xor errorMagnitudes[errorIndex]

                errorIndex++

            }

        }

    }

    // Resolved entries give a one-element set built from the empty set. Other keys give the empty
    // set, after checking the snapshot's per-key lists.
    fun resolveCacheEntry(key: Int): ValueSet {

        val snapshot = (target as Registry).snapshot()
        val entry = snapshot.entries.get(key) as RegistryEntry?
        val result: ValueSet

        if (entry != null && entry.isResolved) result = ValueSets.EMPTY.plus(entry.value)
        else {
            result = ValueSets.EMPTY
            val keysById = snapshot.keysById
            if (keysById.containsKey(key)) for (registryKey in keysById.get(key) as List<RegistryKey>) {
                val valuesByKey = snapshot.valuesByKey
                if (valuesByKey.containsKey(registryKey)) {
                    valuesByKey.get(registryKey)!!.javaClass
                    throw ClassCastException()
                }
            }
        }

        return result
    }

    // Hands the stream over once and clears `target`, so the next call returns null.
    fun takeStream(): InputStream? {
        val stream = target as InputStream?
        target = null
        return stream
    }

    fun checkForegroundSession() {

        val session = target as SessionController
        session.checkOnWorkerThread()
        val prefs = session.prefs()
        val host: MeasurementHost = session.host as MeasurementHost

        host.clock.javaClass
        // A timed-out session is always marked as needing a new one. A new session starts at once
        // only when the process is reported to be in the foreground.
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {

            session.prefs().needsNewSession.setFlag(true)

            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)

            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                session.logger().verbose.log("Detected application was in foreground")
                host.clock.javaClass
                startSession(System.currentTimeMillis())

            }

        }

    }

    fun updateSessionTime(timeMillis: Long) {

        val session = target as SessionController

        session.checkOnWorkerThread()
        session.checkInitialized()

        // The timeout test runs before lastVisibleTime is overwritten with timeMillis. In that
        // case the host's session state is also reset.
        if (session.prefs().isSessionTimedOut(timeMillis)) {

            session.prefs().needsNewSession.setFlag(true)
            (session.host as MeasurementHost).sessionState().reset()

        }

        session.prefs().lastVisibleTime.setValue(timeMillis)

        // A session starts here when this call marked one as needed, or when an earlier call left
        // the flag set.
        if (session.prefs().needsNewSession.isSet()) startSession(timeMillis)

    }

    fun hasValidToken(): Boolean {

        val host = target as MeasurementHost

        // Returns false whenever appId is non-empty. Otherwise it makes sure the logger is
        // initialized and returns whether level 3 is loggable.
        return if (TextUtils.isEmpty(host.appId)) {
            val logger = host.logger
            MeasurementHost.ensureInitialized(logger)
            logger.isLoggable(3)
        }
            else false

    }

    fun startSession(timeMillis: Long) {

        val session = target as SessionController
        session.checkOnWorkerThread()

        val host: MeasurementHost = session.host as MeasurementHost
        // When the host is disabled nothing is recorded, not even lastVisibleTime, and the
        // needs-new-session flag stays as it was.
        if (!host.isEnabled()) return

        session.prefs().lastVisibleTime.setValue(timeMillis)
        host.clock.javaClass
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = session.logger()
        val elapsed: Long = elapsedRealtime
        logger.verbose.logValue(elapsed, "Session started, time")
        // The session id is the start time in whole seconds; for example, 5432 ms gives 5. It is
        // written as the "_sid" user property, saved in prefs and sent in the "_s" event bundle.
        val sessionId = timeMillis / 1000L

        val boxedSessionId: Long = sessionId
        session.events().setUserProperty(timeMillis, boxedSessionId, "auto", "_sid")
        session.prefs().sessionId.setValue(sessionId)
        session.prefs().needsNewSession.setFlag(false)

        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)

        session.events().logEvent("auto", "_s", bundle, timeMillis)
        val referrer = session.prefs().referrer.getValue()

        // The "_ssr" event is logged only when a non-empty referrer is stored.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = Bundle()
            referrerBundle.putString("_ffr", referrer)
            session.events().logEvent("auto", "_ssr", referrerBundle, timeMillis)
        }

    }

    override fun o(client: com.google.android.gms.common.api.f_2, source: TaskCompletionSource<Any?>) {

        val locationClient = client as LocationClient
        val api: com.google.android.gms.common.api.l_2 = target as LocationApiClient

        api.javaClass
        // When the client advertises the last-location feature, the request uses transaction 80
        // and also carries the API client's `b` string. Otherwise it uses transaction 7 with only
        // the interface token.
        val supportsFeature = FeatureUtils.contains(locationClient.availableFeatures, LocationFeatures.LAST_LOCATION)

        val location: Location?
        val accessor = locationClient.serviceAccessor

        if (supportsFeature) {

            val owner = accessor.owner as ProviderMapper
            (owner.target as LocationClient).checkConnected()

            val service: ServiceStub = (owner.target as LocationClient).service as LocationServiceProxy
            service.javaClass

            val request = Parcel.obtain()
            request.writeInterfaceToken(service.descriptor)
            request.writeString(api.b)
            val reply = service.transact(80, request)
            location = ParcelReader.readParcelable(reply, Location.CREATOR) as Location?
            reply.recycle()

        } else {

            val owner = accessor.owner as ProviderMapper
            (owner.target as LocationClient).checkConnected()
            val service: ServiceStub = (owner.target as LocationClient).service as LocationServiceProxy
            service.javaClass

            val request = Parcel.obtain()
            request.writeInterfaceToken(service.descriptor)
            val reply = service.transact(7, request)
            location = ParcelReader.readParcelable(reply, Location.CREATOR) as Location?
            reply.recycle()

        }

        // The task is completed even when no location was returned, in which case its result is
        // null.
        source.setResult(location)

    }

    // Both ad callbacks do nothing when the adapter has no mediation callback.
    override fun onAdClicked() {
        (target as InterstitialAdapter).adCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        (target as InterstitialAdapter).adCallback?.onAdClosed()
    }

    override fun onAdShowed() {

        val adapter = target as InterstitialAdapter
        val adCallback: MediationAdCallback? = adapter.adCallback

        // An open is reported before the impression, and both happen only while a callback is
        // attached.
        if (adCallback != null) {
            adCallback.onAdOpened()
            adapter.adCallback.reportAdImpression()
        }

    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {

        val rootMenu = menu.rootMenu
        // Closing a submenu looks up the panel of its root menu; closing a root menu looks up the
        // panel of that menu itself.
        val isSubMenu: Int = if (rootMenu !== menu) 1 else 0

        val panelMenu = if (isSubMenu != 0) rootMenu else menu

        val delegate = target as z_2
        val panels: Array<y_2?>? = delegate.M
        val panelCount = panels?.size ?: 0
        var panel: y_2? = null

        // Scans the delegate's panel array for the first panel whose menu is the same object; a
        // null array counts as empty.
        for (index in 0 until panelCount) {
            val candidate = panels?.get(index)
            if (candidate != null) {
                if (candidate.h === panelMenu) {
                    panel = candidate
                    break
                }
            }
        }

        if (panel != null) {
            if (isSubMenu != 0) {
                // A submenu close passes the root menu to `z` and then calls `B` with true. A root
                // close passes allMenusAreClosing straight to `B`.
                delegate.z(panel.a, panel, rootMenu)
                delegate.B(panel, true)
            }
            else delegate.B(panel, allMenusAreClosing)
        }

    }

    // `target` must be an AtomicReference, so a loaded form can be handed to another thread.
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (target as AtomicReference<ConsentForm?>).set(form)
    }

    override fun onConsentInfoUpdateSuccess() {

        val gate = (target as ConsentGate)
        // Clears the updating flag under the gate's own lock, so that readers holding the lock see
        // the change.
        synchronized(gate.lock) {
            gate.isUpdating = false
        }

    }

    override fun onPostMessage(view: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {

        val webMessage = BoundaryProxies.castTo( WebMessageBoundaryInterface::class.java,
            message) as WebMessageBoundaryInterface

        // Each port handler is wrapped, keeping the original order, and the ports go with the payload.
        val ports: Array<InvocationHandler> = webMessage.ports
        val messagePorts = arrayOfNulls<MessagePort>(ports.size)

        // Each port handler is wrapped in order, so the message's port indices stay the same.
        for (index in ports.indices) {
            val portHandler = ports[index]
            val port = MessagePortImpl()
            port.boundary = BoundaryProxies.castTo( WebMessagePortBoundaryInterface::class.java,
                portHandler) as WebMessagePortBoundaryInterface
            messagePorts[index] = port
        }

        val payload: MessagePayload?

        if (WebFeatures.ARRAY_BUFFER.isSupported()) {
            val messagePayload = BoundaryProxies.castTo( WebMessagePayloadBoundaryInterface::class.java,
                webMessage.messagePayload) as WebMessagePayloadBoundaryInterface
            val type: Int = messagePayload.type

            // Payload type 0 carries a string and type 1 an array buffer. Any other type gives
            // null, and such a message is dropped without calling the listener.
            payload = when (type) {
                0 -> {
                    val asString = messagePayload.asString
                    MessagePayload(asString, messagePorts)
                }
                1 -> {
                    val asArrayBuffer = messagePayload.asArrayBuffer
                    MessagePayload(asArrayBuffer, messagePorts)
                }
                else -> null
            }
        }
        else {
            // Without array-buffer support, only the message's plain data is forwarded.
            val data = webMessage.data
            payload = MessagePayload(data, messagePorts)
        }

        if (payload != null) {
            val replyObject: IsomorphicObjectBoundaryInterface = BoundaryProxies.castTo(JsReplyProxyBoundaryInterface::class.java,
                replyProxy) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer returns the same reply wrapper for the same proxy, so replies to one
            // message source share one object.
            val peer: ReplyProxyImpl = replyObject.getOrCreatePeer(PeerCallable(replyObject, 5)) as ReplyProxyImpl
            (target as MessageListener).onPostMessage(view, payload, sourceOrigin, isMainFrame, peer)
        }

    }

    // Stores the extracted surface under key 1 in the holder's outputs, under the holder's lock.
    override fun onSuccess(result: Any?) {

        val surface = result as Surface

        synchronized((target as SurfaceTextureHolder).lock) {
            (target as SurfaceTextureHolder).outputs.put(1, surface)
        }

    }

    override fun onImageAvailable(reader: ImageReaderHandle) {

        val bundleReader = (target as ImageBundleReader)

        // Work is done under the reader's lock, so it cannot overlap with closing the reader or
        // with other images being added.
        synchronized(bundleReader.lock) {
            if (bundleReader.isClosed) {
                return@synchronized
            }

            // A null image or an IllegalStateException from the reader skips this callback; the
            // exception is logged.
            val image: CameraImage = try {
                reader.acquireNextImage() ?: return@synchronized
            } catch (e: IllegalStateException) {
                CameraLog.error("ProcessingImageReader", "Failed to acquire next image.", e)
                return@synchronized
            }

            val tags = image.getInfo().getTags()
            val tagKey = bundleReader.tagKey
            val captureId: Int? = tags.tagMap.get(tagKey) as Int?

            if (!bundleReader.captureIds.contains(captureId)) {
                CameraLog.warn("ProcessingImageReader", "ImageProxyBundle does not contain this id: $captureId")
                image.close()
            }
            else bundleReader.pendingBundle.addImage(image)

        }

    }

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        // Moves forward one page from the current item only when the pager's `r` flag is set; the
        // command reports true either way.
        val nextItem = (view as ViewPager2).currentItem + 1
        val viewPager = (target as androidx.viewpager2.widget.n_2).d
        if (viewPager.r) viewPager.d(nextItem, true)
        return true
    }

    @Throws(zzgp::class)
    fun writeTo(fieldNumber: Int, message: Any?, schema: n0_2) {

        val value = message as com.google.android.gms.internal.play_billing.t_2
        val writer = target as com.google.android.gms.internal.play_billing.D_2

        // Writes the message between markers 3 and 4 for the same field number. These are the
        // start-group and end-group wire types of protocol buffer encoding.
        writer.o(fieldNumber, 3)
        schema.g(value, writer.a)
        writer.o(fieldNumber, 4)

    }

    // A failure to get the surface is only logged; no output is stored.
    override fun onFailure(error: Throwable?) {
        CameraLog.error("ProcessingSurfaceTextur", "Failed to extract Listenable<Surface>.", error)
    }

    override fun toString(): String {
        when (kind) {
            19 -> {
                // Names and values are stored alternately.
                val builder = StringBuilder()
                val namesAndValues = target as Array<String>
                // Pairs are counted as size / 2, so a trailing unpaired name is dropped. Example:
                // ["a", "1", "b", "2"] gives "a: 1\nb: 2\n".
                val pairCount = namesAndValues.size / 2
                for (pair in 0 until pairCount) {
                    val nameIndex = pair * 2
                    builder.append(if (nameIndex >= 0 && nameIndex < namesAndValues.size) namesAndValues[nameIndex] else null)
                    builder.append(": ")
                    val valueIndex = nameIndex + 1
                    builder.append(if (valueIndex >= 0 && valueIndex < namesAndValues.size) namesAndValues[valueIndex] else null)
                    builder.append("\n")
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

}
