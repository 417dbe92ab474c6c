/*
 * Wraps one untyped target object and acts as a callback, delegate or helper for whatever that
 * target is: consent status, a Lottie network file cache, native ad styling, stream requests, log
 * routing, deep-link storage, ranged downloads, image readers, drawers and location settings
 * requests. Each constructor stores the target, and each method casts it to the one type it needs.
 * A method therefore works only on an instance built around that type; any other target fails with
 * a ClassCastException. The cache helpers form one chain: writeToCache and findCachedFile name
 * files through cacheFileName and place them in getNetworkCacheDir, which needs a CacheDirProvider
 * target.
 */
package app.ads

import app.builder.ConsentController

import reflectmap.ClassMapper

import capture.ClosableResource
import capture.ImageReaderWrapper

import core.Component
import core.ComponentSupplier
import core.Feature
import core.ImageAvailableListener
import core.ImageQueue

import futures.ResultCallback

import mediation.NativeAdAdapter

import transport.Headers

import measurement.AnalyticsRuntime
import measurement.ConfigFlags
import measurement.ConsentStatus
import measurement.ConsentStatusCodes
import measurement.ErrorEventListener
import measurement.EventLogger
import measurement.LogChannel
import measurement.LogLevelSwitch
import measurement.LoggingComponent
import measurement.ResponseCallback
import measurement.UploadHandler

import grpcstream.StreamSink
import grpcstream.TransportState

import visitor.ArgumentVisitor
import visitor.ArrayArgumentVisitor

import collector.ArrayValueCollector

import naming.ClassRef
import naming.SymbolName

import constants.ClassLiteral

import types.TypeRef

import descriptors.ClassSymbol

import graph.Neighbors

import accessibility.CommandArguments
import accessibility.ViewCommand

import reflection.PropertyRef

import util.Enums

import dimension.toPx

import nativead.NativeStyle

import viewbinding.BindingHolder

import tracing.Tracer

import download.RangeDownloader

import autoclear.ClearOnDestroyObserver

import work.NextIdCallable

import lottiecache.CacheDirProvider

import gmscommon.Checks

import tasks.IndexedRunnable

import location.BaseProxy
import location.LocationClient
import location.LocationServiceProxy
import location.SettingsCallbackBinder

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.impl.WorkDatabase

import com.bytedance.sdk.component.Yhp.Kjv.AXE
import com.bytedance.sdk.component.Yhp.Kjv.GNk
import com.bytedance.sdk.component.Yhp.Kjv.Yhp_2
import com.bytedance.sdk.component.Yhp.Kjv.hMq
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.common.io.BaseEncoding
import com.elnetra.base.config.remote.model.confignativeuidefault.NativeUiModel
import com.elnetra.base.ui.BaseCommonActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executor

open class CallbackAdapter : UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener, Neighbors, ComponentSupplier, ResultCallback,
    ImageAvailableListener, ViewCommand, k_2, PAGNativeAdInteractionListener, ResponseCallback,
    ErrorEventListener, ArgumentVisitor, GNk {
    /**
     * Holds the object every method casts to its own needed type; it is null after the no-arg and
     * activity constructors until setValue assigns it.
     */
    @JvmField
    var target: Any? = null

    constructor()

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Registers a ClearOnDestroyObserver built around this adapter with the activity and leaves
     * target null, so getValue throws until setValue stores a BindingHolder.
     */
    constructor(activity: BaseCommonActivity) {
        val callback = ClearOnDestroyObserver(this, 1)
        activity.a.a(callback)
    }

    constructor(value: v4.Source) {
        Checks.checkNotNull(value)
        this.target = value
    }

    constructor(value: WorkDatabase) {
        this.target = value
    }

    /**
     * Copies the list, so later changes to the caller's list are not seen by containsType or
     * findItemOfType.
     */
    constructor(value: ArrayList<*>) {
        this.target = ArrayList(value)
    }

    companion object {
        /**
         * Builds an adapter whose target is a consent status parsed from at most one character.
         */
        @JvmStatic
        fun fromString(value: String?): CallbackAdapter {
            // Null, empty or multi-character input falls back to UNINITIALIZED, for example "ab"
            // gives UNINITIALIZED; only a single character is looked up through fromCode.
            val type = if (TextUtils.isEmpty(value) || value!!.length > 1) {
                ConsentStatus.UNINITIALIZED
            } else {
                ConsentStatusCodes.fromCode(value[0])
            }
            return CallbackAdapter(type)
        }

        private const val PREFIX = "lottie_cache_"
        private const val TEMP_EXTENSION = ".temp"

        /**
         * Builds the cache file name as PREFIX + cleaned URL + suffix; temp names put
         * TEMP_EXTENSION before the extension, so the finished and in-progress files for one URL
         * never share a name.
         */
        @JvmStatic
        fun cacheFileName(url: String, extension: CacheExtension, isTemp: Boolean): String {
            var file = url
            var suffix = extension.extension
            if (isTemp) {
                suffix = TEMP_EXTENSION + extension.extension
            }
            file = file.replace(Regex("\\W+"), "")
            // The cleaned name may use at most 242 characters minus the suffix length; with a
            // 5-character suffix the limit is 237.
            val maxLength = 242 - suffix.length
            // names that are too long are replaced by their MD5 hash
            if (file.length > maxLength) {
                // If MD5 is unavailable, the name is cut to the length limit instead of hashed.
                val algorithm: MessageDigest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    file = file.substring(0, maxLength)
                    return "$PREFIX${file}$suffix"
                }
                val bytes = algorithm.digest(file.toByteArray())
                val sb = StringBuilder()
                // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 yields a
                // 32-character name that always fits under the limit.
                for (i in bytes.indices) {
                    sb.append(String.format("%02x", bytes[i]))
                }
                file = sb.toString()
            }

            return "$PREFIX${file}$suffix"
        }
    }

    operator fun setValue(thisRef: BaseCommonActivity?, property: PropertyRef, value: BindingHolder?) {
        target = value
    }

    /**
     * Converts the remote UI model into pixel values and parsed colors; target must be a Context,
     * which toPx uses for conversion.
     */
    fun toStyleModel(model: NativeUiModel): NativeStyle {
        val ctx = target as android.content.Context
        // Null model fields stay null, and any color string that parseColor rejects becomes null
        // instead of failing the whole style; nativeCtaAllCaps passes through unchanged, and the
        // four outer margins come from the model's un-prefixed margin fields.
        return NativeStyle(
            nativeBgColor = try { model.nativeBgColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },
            nativeBgShadowElevation = model.nativeBgShadowElevation?.toPx(ctx),
            nativeBgRadius = model.nativeBgRadius?.toPx(ctx),

            nativeCornerTopLeft = model.nativeCornerTopLeft?.toPx(ctx),
            nativeCornerTopRight = model.nativeCornerTopRight?.toPx(ctx),
            nativeCornerBottomLeft = model.nativeCornerBottomLeft?.toPx(ctx),
            nativeCornerBottomRight = model.nativeCornerBottomRight?.toPx(ctx),

            nativeStrokeWidth = model.nativeStrokeWidth?.toPx(ctx),
            nativeStrokeColor = try { model.nativeStrokeColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },

            nativeIconSize = model.nativeIconSize?.toPx(ctx),
            nativeIconRadius = model.nativeIconRadius?.toPx(ctx),

            nativeCtaBgColor = try { model.nativeCtaBgColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },
            nativeCtaTextColor = try { model.nativeCtaTextColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },

            nativeCtaMinHeight = model.nativeCtaMinHeight?.toPx(ctx),
            nativeCtaTextSize = model.nativeCtaTextSize?.toPx(ctx),

            nativeCtaRadius = model.nativeCtaRadius?.toPx(ctx),
            nativeCtaStrokeWidth = model.nativeCtaStrokeWidth?.toPx(ctx),
            nativeCtaStrokeColor = try { model.nativeCtaStrokeColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },
            nativeCtaAllCaps = model.nativeCtaAllCaps,

            nativePrimaryTextSize = model.nativePrimaryTextSize?.toPx(ctx),
            nativePrimaryTextColor = try { model.nativePrimaryTextColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },

            nativeBodyTextSize = model.nativeBodyTextSize?.toPx(ctx),
            nativeBodyTextColor = try { model.nativeBodyTextColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },
            nativeMediaWidth = model.nativeMediaWidth?.toPx(ctx),
            nativeMediaHeight = model.nativeMediaHeight?.toPx(ctx),
            nativeMediaBgColor = try { model.nativeMediaBgColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },

            nativeMediaRadius = model.nativeMediaRadius?.toPx(ctx),
            nativeMediaCornerTopLeft = model.nativeMediaCornerTopLeft?.toPx(ctx),
            nativeMediaCornerTopRight = model.nativeMediaCornerTopRight?.toPx(ctx),
            nativeMediaCornerBottomLeft = model.nativeMediaCornerBottomLeft?.toPx(ctx),
            nativeMediaCornerBottomRight = model.nativeMediaCornerBottomRight?.toPx(ctx),

            nativeMediaMarginLeft = model.nativeMediaMarginLeft?.toPx(ctx),
            nativeMediaMarginRight = model.nativeMediaMarginRight?.toPx(ctx),
            nativeMediaMarginTop = model.nativeMediaMarginTop?.toPx(ctx),
            nativeMediaMarginBottom = model.nativeMediaMarginBottom?.toPx(ctx),

            nativeAdBadgeWidth = model.nativeAdBadgeWidth?.toPx(ctx),
            nativeAdBadgeHeight = model.nativeAdBadgeHeight?.toPx(ctx),
            nativeAdBadgeBgColor = try { model.nativeAdBadgeBgColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },
            nativeAdBadgeTextColor = try { model.nativeAdBadgeTextColor?.let { android.graphics.Color.parseColor(it) } } catch (e: Exception) { null },
            nativeAdBadgeTextSize = model.nativeAdBadgeTextSize?.toPx(ctx),

            nativeAdBadgeCornerTopLeft = model.nativeAdBadgeCornerTopLeft?.toPx(ctx),
            nativeAdBadgeCornerTopRight = model.nativeAdBadgeCornerTopRight?.toPx(ctx),
            nativeAdBadgeCornerBottomLeft = model.nativeAdBadgeCornerBottomLeft?.toPx(ctx),
            nativeAdBadgeCornerBottomRight = model.nativeAdBadgeCornerBottomRight?.toPx(ctx),

            nativeAdBadgeMarginTop = model.nativeAdBadgeMarginTop?.toPx(ctx),
            nativeAdBadgeMarginBottom = model.nativeAdBadgeMarginBottom?.toPx(ctx),
            nativeAdBadgeMarginRight = model.nativeAdBadgeMarginRight?.toPx(ctx),
            nativeAdBadgeMarginLeft = model.nativeAdBadgeMarginLeft?.toPx(ctx),

            nativeMarginLeft = model.marginLeft?.toPx(ctx),
            nativeMarginRight = model.marginRight?.toPx(ctx),
            nativeMarginTop = model.marginTop?.toPx(ctx),
            nativeMarginBottom = model.marginBottom?.toPx(ctx),
        )
    }

    /**
     * Starts a request on the StreamSink target, with the tracing scope closed by use when the
     * block ends, even if it throws.
     */
    fun sendMessage(type: Headers, body: ByteArray?) {
        Tracer.traceTask().use {
            // The query path always starts with "/" followed by the full method name.
            var query = "/" + (target as StreamSink).method.fullMethodName
            if (body != null) {
                (target as StreamSink).useGet = true
                // When a body is given, the request switches to GET and the encoded body is
                // carried after "?" in the query string.
                query += "?" + BaseEncoding.a.c(body)
            }
            // streamReady runs while holding the transport state's lock.
            synchronized((target as StreamSink).state.lock) {
                TransportState.streamReady((target as StreamSink).state, type, query)
            }
        }
    }

    /**
     * Copies the stream into the temp-named cache file for the URL and returns that file; the
     * caller receives the temp name, not the final one.
     */
    @Throws(IOException::class)
    fun writeToCache(url: String, input: InputStream, extension: CacheExtension): File {
        val file = File(getNetworkCacheDir(), cacheFileName(url, extension, true))

        try {
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var size: Int
                // Copies in 1024-byte chunks until read returns -1; the output stream is closed by
                // use.
                while (input.read(buffer).also { size = it } != -1) {
                    output.write(buffer, 0, size)
                }
                output.flush()
            }
        } finally {
            // The input is closed even when the file cannot be opened or a write throws, so the
            // caller never has to close it.
            input.close()
        }

        return file
    }

    /**
     * Supplies a collector only for the argument named "b"; every other name returns null and is
     * ignored.
     */
    override fun createFactory(savedStateRegistryOwner: SymbolName): ArrayArgumentVisitor? {
        return if ("b" == savedStateRegistryOwner.asString()) {
            ArrayValueCollector(this)
        } else null
    }

    /**
     * Chooses a log channel from the level, then logs the event with as many parameters as were
     * given. Target must be a LoggingComponent.
     */
    fun logEvent(level: Int, eventName: String, params: List<*>, fromService: Boolean, fromClient: Boolean) {
        // The level is first turned into an ordinal and then into a mapping code; codes 1 to 4
        // choose debug, error, warning and info, and any other code chooses verbose.
        val firebaseAnalytics: LogChannel = when (LogLevelSwitch.mapping[Enums.ordinalOf(level)]) {
            1 -> (target as LoggingComponent).log().debug
            // For errors and warnings fromService takes priority over fromClient; when both are
            // false the plain channel is used.
            2 -> if (fromService) (target as LoggingComponent).log().serviceError else if (!fromClient) (target as LoggingComponent).log().error else (target as LoggingComponent).log().clientError

            3 -> if (fromService) (target as LoggingComponent).log().serviceWarning else if (!fromClient) (target as LoggingComponent).log().warning else (target as LoggingComponent).log().clientWarning

            4 -> (target as LoggingComponent).log().info

            else -> (target as LoggingComponent).log().verbose
        }

        // Only one to three parameters are passed along; with none or more than three, only the
        // event name is logged and the parameters are dropped.
        when (params.size) {
            1 -> firebaseAnalytics.logWithOne(params[0], eventName)
            2 -> firebaseAnalytics.logWithTwo(params[0], params[1], eventName)
            // The three-parameter form takes the event name first, unlike the one- and
            // two-parameter forms.
            3 -> firebaseAnalytics.logWithThree(eventName, params[0], params[1], params[2])
            else -> firebaseAnalytics.logMessage(eventName)
        }
    }

    /**
     * Returns true only if a deep link time was stored and more than the configured timeout has
     * passed. Example: stored 1000, now 5000, timeout 3000 gives 4000 > 3000, so true.
     */
    fun shouldRefresh(): Boolean {
        return if (hasLastUpdate()) {
            val currentTime = System.currentTimeMillis()
            val store = (target as AnalyticsRuntime).store
            AnalyticsRuntime.ensureStoreReady(store)
            // The timeout is read with a null key argument from the deepLinkTimeout flag.
            currentTime - store.deepLinkTime.get() > (target as AnalyticsRuntime).config.getLong(
                null as String?, ConfigFlags.deepLinkTimeout
            )
        } else {
            false
        }
    }

    /**
     * A stored time of 0 or less counts as no deep link ever saved.
     */
    fun hasLastUpdate(): Boolean {
        val store = (target as AnalyticsRuntime).store
        AnalyticsRuntime.ensureStoreReady(store)
        return store.deepLinkTime.get() > 0L
    }

    /**
     * Encodes the bundle as a URI and saves it with the current time; it must run on the
     * scheduler's worker thread, and it does nothing on the client side.
     */
    fun storeDeepLink(intent: Bundle, action: String) {
        val runtime = target as AnalyticsRuntime
        AnalyticsRuntime.ensureSchedulerReady(runtime.scheduler)
        runtime.scheduler.checkOnWorkerThread()

        if (!runtime.isClientSide()) {
            // An empty bundle gives no link, so nothing is stored and the previous link and time
            // are kept.
            val deepLinkData: String? = if (intent.isEmpty) {
                null
            } else {
                // An empty action becomes the path "auto"; for example, the bundle {a="1"} with an
                // empty action gives "auto?a=1".
                val path = if (action.isEmpty()) "auto" else action
                val uri = Uri.Builder()
                uri.path(path)
                for (key: String in intent.keySet()) {
                    uri.appendQueryParameter(key, intent.getString(key))
                }
                uri.build().toString()
            }

            if (!TextUtils.isEmpty(deepLinkData)) {
                val prefs = runtime.store
                AnalyticsRuntime.ensureStoreReady(prefs)
                prefs.deepLink.set(deepLinkData)
                AnalyticsRuntime.ensureStoreReady(prefs)
                // Saving the time only after the link lets hasLastUpdate and shouldRefresh treat
                // the link as present.
                prefs.deepLinkTime.set(System.currentTimeMillis())
            }
        }
    }

    /**
     * Looks for the finished (non-temp) cache file, trying JSON, then ZIP, then GZIP, and returns
     * the first that exists, or null when none does.
     */
    fun findCachedFile(url: String): File? {
        var cachedFile: File? = File(getNetworkCacheDir(), cacheFileName(url, CacheExtension.JSON, false))
        if (!cachedFile!!.exists()) {
            cachedFile = File(getNetworkCacheDir(), cacheFileName(url, CacheExtension.ZIP, false))
            if (!cachedFile.exists()) {
                cachedFile = File(getNetworkCacheDir(), cacheFileName(url, CacheExtension.GZIP, false))
                if (cachedFile.exists()) {
                    return cachedFile
                }
            } else {
                return cachedFile
            }
        } else {
            return cachedFile
        }

        return null

    }

    operator fun getValue(thisRef: BaseCommonActivity?, property: PropertyRef): Any {
        // Returns the stored binding, or throws when target is null, whether before it was set or
        // after it was cleared.
        return target as BindingHolder? ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
    }

    /**
     * Runs a NextIdCallable for the key through the WorkDatabase target and returns its numeric
     * result as an Int.
     */
    fun insertRow(key: Int): Int {
        return ((target as WorkDatabase).q(NextIdCallable(this, key, 0)) as Number).toInt()
    }

    /**
     * Matches subclasses too, because isAssignableFrom is used; an empty list gives false.
     */
    fun containsType(type: Class<*>): Boolean {
        for (element in target as ArrayList<Feature>) {
            if (type.isAssignableFrom(element.javaClass)) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike containsType, only an exact class match counts, and the first match in list order is
     * returned.
     */
    fun findItemOfType(type: Class<*>): Feature? {
        for (arg in target as ArrayList<Feature>) {
            if (arg.javaClass == type) {
                return arg
            }
        }
        return null
    }

    /**
     * Returns the lottie_network_cache directory under the context's cache dir, creating it if
     * needed.
     */
    fun getNetworkCacheDir(): File {
        val cacheDir = File((target as CacheDirProvider).context.cacheDir, "lottie_network_cache")
        // A plain file occupying the directory's path is deleted first; otherwise mkdirs could not
        // create the directory.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    override fun visitAnnotation(classRef: ClassRef?, name: SymbolName?): ArgumentVisitor? {
        return null
    }

    /**
     * Lists the class symbols behind a class's supertypes, passing each through the ClassMapper
     * target.
     */
    override fun getNeighbors(list: Any?): Iterable<*> {
        val childMetadata = (list as ClassSymbol).typeConstructor().getSupertypes()
        val listPackages: Iterable<TypeRef> = childMetadata as Iterable<TypeRef>
        val generatedPackages = ArrayList<ClassSymbol>()
        for (proto in listPackages) {
            // Supertypes whose declaration is not a ClassSymbol are skipped.
            val packageFqName = proto.getConstructor().getDeclaration()
                ?.getOriginal() as? ClassSymbol
            if (packageFqName != null) {
                val partInternalName = (target as ClassMapper).map(packageFqName)
                val name =
                    if (partInternalName != null) partInternalName else packageFqName
                generatedPackages.add(name)
            }
        }
        return generatedPackages
    }

    /**
     * A failed call marks the download unsuccessful with a total length of -1.
     */
    override fun Kjv(call: Yhp_2, error: IOException?) {
        (target as RangeDownloader).isSuccessful = false
        (target as RangeDownloader).totalLength = -1L
    }

    /**
     * Streams the response body into the RangeDownloader's file from startOffset onward, then
     * marks it complete if the file reached the expected size.
     */
    override fun Kjv(call: Yhp_2, response: hMq?) {
        // A null response is handled the same way as a failed call.
        if (response == null) {
            (target as RangeDownloader).isSuccessful = false
            (target as RangeDownloader).totalLength = -1L
            return
        }
        var body: AXE? = null
        var stream: InputStream? = null
        try {
            (target as RangeDownloader).isSuccessful = response.mc()
            if (!(target as RangeDownloader).isSuccessful) {
                (target as RangeDownloader).isSuccessful = false
                (target as RangeDownloader).totalLength = -1L
            } else {
                body = response.enB()
                if ((target as RangeDownloader).isSuccessful && body != null) {
                    (target as RangeDownloader).totalLength = body.Kjv() + (target as RangeDownloader).startOffset
                    stream = body.GNk()
                }
                if (stream != null) {
                    val buffer = ByteArray(8192)
                    // offset tracks the file position where the next flushed block goes; it starts
                    // at the range start.
                    var offset = (target as RangeDownloader).startOffset
                    var read: Int
                    var buffered = 0
                    var total = 0L
                    // Each read fills only the space left in the 8192-byte buffer, and buffered
                    // resets after every flush, so the buffer is full exactly when total is a
                    // multiple of 8192.
                    while (stream.read(buffer, buffered, 8192 - buffered).also { read = it } != -1) {
                        buffered += read
                        total += read.toLong()
                        // write out once the buffer is full or the last byte has arrived
                        val flush =
                            total % 8192L == 0L || total == (target as RangeDownloader).totalLength - (target as RangeDownloader).startOffset
                        (target as RangeDownloader).listener.Yy()
                        (target as RangeDownloader).listener.Ff()
                        // With a 10000-byte body, the buffer is flushed at 8192 bytes and again at
                        // 10000 bytes, where the last 1808 are written.
                        if (flush) {
                            // Seek and write happen under the downloader's lock, because the
                            // random-access file and its position are shared.
                            synchronized((target as RangeDownloader).lock) {
                                val raf = (target as RangeDownloader).raf
                                val position = offset.toInt()
                                (target as RangeDownloader).listener.Yy()
                                try {
                                    raf.seek(position.toLong())
                                    raf.write(buffer, 0, buffered)
                                } catch (e: Throwable) {
                                }
                                offset += buffered.toLong()
                                buffered = 0
                            }
                        }
                    }
                    (target as RangeDownloader).listener.Ff()
                }
            }
        } catch (e: Throwable) {
            (target as RangeDownloader).isSuccessful = false
            (target as RangeDownloader).totalLength = -1L
        } finally {
            try {
                stream?.close()
                body?.close()
                response.close()
                // Runs after every stream is closed; completion needs both success and a file
                // length equal to totalLength, so a short or failed transfer does not complete.
                if ((target as RangeDownloader).isSuccessful && (target as RangeDownloader).file.length() == (target as RangeDownloader).totalLength) {
                    RangeDownloader.complete(target as RangeDownloader)
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Passes the upload response straight to the UploadHandler target.
     */
    override fun onResponse(
        str: String?,
        code: Int,
        error: IOException?,
        data: ByteArray?,
        headers: Map<String, String>?
    ) {
        (target as UploadHandler).onResponse(str, code, error, data, headers)
    }

    /**
     * Returns the target itself as the component.
     */
    override fun supply(): Component {
        return target as Component
    }

    /**
     * Logs an error event through the EventLogger target.
     */
    override fun onError(method: String?, value: Bundle?, origin: String?) {
        // A non-empty method name is rejected with an exception; only calls with an empty method
        // name log the "_err" event with origin "auto" and the current time.
        if (!TextUtils.isEmpty(method)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        (target as EventLogger).logEventInternal("auto", "_err", value, true, true, System.currentTimeMillis())
    }

    override fun onAdDismissed() {
    }

    /**
     * Forwards impressions to the adapter's ad callback, if one is set; dismissal does nothing.
     */
    override fun onAdShowed() {
        (target as NativeAdAdapter).adCallback?.reportAdImpression()
    }

    override fun onAdClicked() {
        (target as NativeAdAdapter).adCallback?.reportAdClicked()
    }

    override fun visitClassLiteral(name: SymbolName?, value: ClassLiteral?) {
    }

    override fun visitEnum(
        currentTimestamp: SymbolName?, formerTimestamp: ClassRef?, position: SymbolName?
    ) {
    }

    override fun visit(value: SymbolName?, token: Any?) {
    }

    /**
     * A form that fails to load is reported to the target as a dismissal, with the error attached.
     */
    override fun onConsentFormLoadFailure(formError: FormError) {
        (target as ConsentForm.OnConsentFormDismissedListener).onConsentFormDismissed(formError)
    }

    /**
     * On failure, only the loading flag is cleared, under the controller's lock, so a later
     * request can start.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        synchronized(((target as ConsentController)).lock) {
            (target as ConsentController).isLoading = false
        }
    }

    /**
     * Takes the listener and executor under the wrapper's lock, clears the tracker and may close
     * the wrapper, then notifies outside the lock.
     */
    override fun onImageAvailable(loadAdError: ImageQueue) {
        // Copied to locals so the listener does not run while the lock is held.
        val loadListener: ImageAvailableListener?
        val loadingExecutor: Executor?
        synchronized(((target as ImageReaderWrapper)).lock) {
            loadListener = (target as ImageReaderWrapper).listener
            loadingExecutor = (target as ImageReaderWrapper).executor
            (target as ImageReaderWrapper).tracker.clear()
            (target as ImageReaderWrapper).closeIfIdle()
        }
        // With no listener, nothing is notified.
        if (loadListener != null) {
            if (loadingExecutor != null) {
                loadingExecutor.execute(IndexedRunnable(8, this, loadListener))
            } else {
                // Without an executor the listener runs on the current thread and receives the
                // wrapper, not the queue passed in.
                loadListener.onImageAvailable(target as ImageReaderWrapper)
            }
        }
    }

    override fun perform(
        view: View,
        arguments: CommandArguments?
    ): Boolean {
        val view1 = view
        // Returns false without acting when the static check on the view fails or the drawer's
        // mode for it is LOCK_MODE_LOCKED_OPEN; otherwise it calls b on the view and returns true.
        return if (!DrawerLayout
                .k(view1) || (target as DrawerLayout).g(
                view1
            ) == DrawerLayout.LOCK_MODE_LOCKED_OPEN
        ) {
            false
        } else {
            (target as DrawerLayout).b(view1, true)
            true
        }
    }

    override fun onSuccess(result: Any?) {
    }

    /**
     * Only failure closes the resource; success does nothing.
     */
    override fun onFailure(throwable: Throwable) {
        (target as ClosableResource).close()
    }

    override fun visitEnd() {
    }

    /**
     * Sends the LocationSettingsRequest target to the connected location service and completes the
     * task through a binder callback.
     */
    override fun o(status: com.google.android.gms.common.api.f_2, resultListener: TaskCompletionSource<Void>) {
        val service = status as LocationClient
        val result = TaskCallback(resultListener, 12)
        // Checks the client's connection before any parcel is built.
        service.checkConnected()

        val request = target as LocationSettingsRequest
        val callback = SettingsCallbackBinder()
        callback.callback = result
        val proxy: BaseProxy = service.getService() as LocationServiceProxy
        // sends the settings request to the remote location service (transaction 63)
        val data = Parcel.obtain()
        data.writeInterfaceToken(proxy.descriptor)
        // The 1 marks the parcelable that follows as non-null, in the usual AIDL layout.
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        // Writes a null string after the callback binder, as the last field of the request.
        data.writeString(null)
        val reply = Parcel.obtain()
        try {
            // Flag 0 makes this a blocking two-way call, and readException rethrows any exception
            // the remote side reported.
            proxy.remote.transact(63, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels are recycled even when the transaction throws.
            data.recycle()
            reply.recycle()
        }
    }

}
