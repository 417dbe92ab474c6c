/*
 * Implements many unrelated callback and provider interfaces in one class: the constructor chosen
 * sets kind and target, and each method casts target to the type it expects, so calling a method
 * meant for another role throws ClassCastException. Roles include walking class-header annotation
 * arguments, forwarding menu, content and media events, building keyframe animations, parsing a
 * downloaded animation stream with optional on-disk caching, reading checksummed bytes from a
 * buffered stream, relaying rewarded-ad events and wiring dependency providers. Only onSuccess,
 * onFailure and toString read kind; the other methods never branch on it.
 */
package app.ads

import app.ads.errors.AdErrors
import app.ads.nativead.NativeAdRenderer
import app.ads.rewarded.RewardedAdRenderer

import app.anim.data.Keyframe
import app.anim.keyframe.KeyframeAnimation
import app.anim.keyframe.PathKeyframeAnimation
import app.anim.keyframe.SimpleKeyframeAnimation
import app.anim.model.AnimatedValue

import app.builder.ApplicationHolder
import app.builder.CachedProvider
import app.builder.ClientFactory
import app.builder.ClientOptions
import app.builder.Component
import app.builder.CoreModule
import app.builder.DelegateProvider
import app.builder.ParentComponent
import app.builder.Provider
import app.builder.StorageModule

import app.callbacks.Listener

import app.camera.ImageHandle
import app.camera.ProcessingReader

import app.common.Checks

import app.compat.CompatEntry

import app.coroutines.DeferredRunnable

import app.di.InstanceFactory

import app.dispatch.Registry

import app.futures.ResultCallback

import app.listener.ListenerHost

import app.log.DebugLog

import app.match.MatchState

import app.measurement.EventLog
import app.measurement.EventLogger
import app.measurement.EventSource
import app.measurement.MeasurementRuntime

import app.metadata.header.ClassHeaderReader
import app.metadata.header.DataArrayCollector
import app.metadata.header.StringArrayCollector
import app.metadata.name.ClassRef
import app.metadata.name.Identifier
import app.metadata.value.ClassLiteral
import app.metadata.visitor.ArgumentVisitor
import app.metadata.visitor.ArrayArgumentVisitor

import app.task.ConnectionListener
import app.task.GzipBuffer
import app.task.Subchannel

import app.text.EditTextHelper

import android.app.Application
import android.app.Service
import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.widget.EditText

import androidx.appcompat.view.menu.m_2
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.view.menu.x_2
import androidx.appcompat.widget.z0_2
import androidx.core.view.g_2

import com.airbnb.lottie.E_2
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.pangle.PangleMediationAdapter

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

class MultiAdapter : Provider, ResultCallback, MediaViewListener, PAGRewardedAdInteractionListener, ConnectionListener,
    EventLogger, Listener, ArgumentVisitor, AnimatedValue, x_2, z0_2, g_2 {

    /** Selects which of the merged roles this instance plays. */
    @JvmField
    val kind: Int

    /**
     * Set once by the constructor and cast by each method to its own expected type, for example a
     * ContentInfo for kind 28 or a DelegateProvider for kind 1.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun ignoreFailure(error: Throwable) {}

    /**
     * Arrays named data or filePartClassNames go to a DataArrayCollector and strings to a
     * StringArrayCollector, both handed this adapter; any other array name returns null, so its
     * elements are not visited.
     */
    override fun visitArray(name: Identifier): ArrayArgumentVisitor? {
        val key = name.asString()
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return StringArrayCollector(this)
            }
            return null
        }
        return DataArrayCollector(this)
    }

    override fun visitEnd() {}

    override fun visitClassLiteral(name: Identifier, value: ClassLiteral) {}

    override fun b(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * Finds the showing popup entry whose menu is this menu, then posts a DeferredRunnable tagged
     * with that menu 200 ms from now, carrying the next entry or null if this menu is last; a
     * later m call for the same menu can cancel it by that tag.
     */
    override fun c(menu: m_2, item: o_2) {
        val popup = target as androidx.appcompat.view.menu.g_2
        val handler = popup.f
        // Clearing every pending callback first leaves at most one deferred action queued on this
        // handler.
        handler.removeCallbacksAndMessages(null)
        val showing = popup.h
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                // -1 marks that the menu is not in the showing list, and the method then posts
                // nothing.
                index = -1
                break
            }
            if (menu === (showing[index] as androidx.appcompat.view.menu.f_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // With three entries and a match at index 2, index becomes 3, past the end, so next is
        // null.
        index++
        val next = if (index < showing.size) showing[index] as androidx.appcompat.view.menu.f_2 else null
        val runnable = DeferredRunnable(this, next, item, menu, 14)
        val time = SystemClock.uptimeMillis() + 200L
        popup.f.postAtTime(runnable, menu, time)
    }

    override fun d(): ContentInfo {
        return target as ContentInfo
    }

    override fun e(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Only the first keyframe decides the type: static gives a SimpleKeyframeAnimation, anything
     * else a PathKeyframeAnimation; an empty list throws IndexOutOfBoundsException here.
     */
    override fun createAnimation(): KeyframeAnimation {
        val keyframes = target as ArrayList<*>
        if ((keyframes[0] as Keyframe).isStatic()) {
            return SimpleKeyframeAnimation(keyframes, 1)
        }
        return PathKeyframeAnimation(keyframes)
    }

    /**
     * Returns true whether or not a window callback is set.
     */
    override fun g(menu: m_2): Boolean {
        val callback = (target as androidx.appcompat.app.z_2).l.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun getKeyframes(): List<*> {
        return target as ArrayList<*>
    }

    /**
     * True only for exactly one static keyframe, so two static keyframes return false even though
     * createAnimation would still pick the simple animation.
     */
    override fun isStatic(): Boolean {
        val keyframes = target as ArrayList<*>
        return keyframes.size == 1 && (keyframes[0] as Keyframe).isStatic()
    }

    /**
     * Chooses ZIP first, then GZIP, then JSON: zip content types or a path ending in .lottie pick
     * ZIP, gzip types or a path ending in .tgs pick GZIP, anything else is JSON. With a cacheKey
     * the stream is first written to a temp file through the cache and parsed from that file under
     * the url; without one it is parsed directly with no cache name.
     */
    @Throws(IOException::class)
    fun parseStream(context: Context, url: String, stream: InputStream, contentType: String?, cacheKey: String?): E_2 {
        var type = contentType
        if (type == null) {
            // A missing content type counts as JSON, so only the URL suffix can then select ZIP or
            // GZIP.
            type = "application/json"
        }
        val contains = type.contains("application/zip")
        val cache = target as ResponseCache
        val format: ResponseFormat
        val result: E_2
        // The query string is cut off before the suffix check, so a/b.lottie?v=2 still counts as
        // ZIP.
        if (!contains && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")
            ) {
                DebugLog.debug()
                format = ResponseFormat.JSON
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    result = com.airbnb.lottie.n_2.d(FileInputStream(file.absolutePath), url)
                } else {
                    result = com.airbnb.lottie.n_2.d(stream, null)
                }
            } else {
                DebugLog.debug()
                format = ResponseFormat.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    result = com.airbnb.lottie.n_2.d(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = com.airbnb.lottie.n_2.d(GZIPInputStream(stream), null)
                }
            }
        } else {
            DebugLog.debug()
            format = ResponseFormat.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempFile(url, stream, format)
                result = com.airbnb.lottie.n_2.g(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = com.airbnb.lottie.n_2.g(context, ZipInputStream(stream), null)
            }
        }
        // The temp file is renamed only when parsing produced a value in a; on a failed parse it
        // keeps its temp name.
        if (cacheKey != null && result.a != null) {
            // Move the finished temp file to its final cache name.
            val tempName = ResponseCache.fileName(url, format, true)
            val file = File(cache.directory(), tempName)
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            DebugLog.debug()
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                DebugLog.warning(
                    "Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + "."
                )
            }
        }
        return result
    }

    override fun visitAnnotation(classRef: ClassRef, name: Identifier): ArgumentVisitor? {
        return null
    }

    fun match(): MatchState {
        return target as MatchState
    }

    /**
     * Removes only the deferred runnables that c tagged with this menu.
     */
    override fun m(menu: m_2, item: o_2) {
        (target as androidx.appcompat.view.menu.g_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Takes the next byte from the in-memory buffer while it holds any, otherwise from input;
     * either way the byte updates the CRC and bytesRead.
     */
    fun readUnsignedByte(): Int {
        val buffer = target as GzipBuffer
        val end = buffer.bufferEnd
        var start = buffer.bufferStart
        val value: Int
        if (end - start > 0) {
            // Masking with 0xff turns a stored byte of -1 into 255.
            value = buffer.buffer[start].toInt() and 0xff
            start++
            buffer.bufferStart = start
        } else {
            value = buffer.input.readUnsignedByte()
        }
        buffer.crc.update(value)
        buffer.bytesRead++
        return value
    }

    override fun onAdClicked() {
        val callback = (target as RewardedAdRenderer).callback
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback = (target as RewardedAdRenderer).callback
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    /**
     * Reports opened before impression; both are skipped when no callback is set.
     */
    override fun onAdShowed() {
        val renderer = target as RewardedAdRenderer
        val callback = renderer.callback
        if (callback != null) {
            callback.onAdOpened()
            renderer.callback!!.reportAdImpression()
        }
    }

    override fun onCloseMenu(menu: m_2, allMenusAreClosing: Boolean) {
        (target as androidx.appcompat.app.z_2).A(menu)
    }

    /**
     * Forwards video completion to the native callback only when one is set.
     */
    override fun onComplete(view: MediaView) {
        val callback = (target as NativeAdRenderer).nativeCallback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(view: MediaView) {}

    override fun onExitFullscreen(view: MediaView) {}

    override fun onFullscreenBackground(view: MediaView) {}

    override fun onFullscreenForeground(view: MediaView) {}

    override fun onPause(view: MediaView) {}

    override fun onPlay(view: MediaView) {}

    /**
     * For kind 7 the result is ignored. Otherwise, under the reader's lock, it returns early when
     * the reader is closed, marks processing and takes the bundle; the processor then runs with
     * the lock released, and processing is cleared before finishProcessing is called.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> {
                val done = result as Void?
                return
            }
            else -> {
                val list = result as List<*>
                val lock = (target as ProcessingReader).lock
                val bundle = synchronized(lock) {
                    val reader = target as ProcessingReader
                    if (reader.closed) {
                        return
                    }
                    reader.processing = true
                    reader.bundle
                }
                try {
                    (target as ProcessingReader).processor.process(bundle)
                } catch (e: Exception) {
                    // The exception is swallowed after the bundle reset, so processing is still
                    // cleared and finishProcessing still runs.
                    synchronized((target as ProcessingReader).lock) {
                        (target as ProcessingReader).bundle.reset()
                    }
                }
                val finished = synchronized((target as ProcessingReader).lock) {
                    val reader = target as ProcessingReader
                    reader.processing = false
                    reader
                }
                finished.finishProcessing()
                return
            }
        }
    }

    override fun onUserEarnedReward(item: PAGRewardItem) {
        val callback = (target as RewardedAdRenderer).callback
        if (callback != null) {
            callback.onUserEarnedReward()
        }
    }

    /**
     * Only logs the failure under the adapter tag; no callback is told.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String) {
        val error = AdErrors.createError(code, "Failed to reward user: $message")
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    override fun onVolumeChange(view: MediaView, volume: Float) {}

    /**
     * Little-endian: bytes 0x34 then 0x12 give 0x1234, that is 4660, because the left call runs
     * first and supplies the low byte.
     */
    fun readUnsignedShort(): Int {
        return readUnsignedByte() or (readUnsignedByte() shl 8)
    }

    /**
     * An empty or null appId only logs a warning, when a runtime exists, and drops the event;
     * otherwise the event is posted to the scheduler as a DeferredRunnable instead of being logged
     * during this call.
     */
    override fun logEvent(appId: String?, params: Bundle?, name: String?) {
        val empty = TextUtils.isEmpty(appId)
        val source = target as EventSource
        if (empty) {
            val runtime = source.runtime
            if (runtime != null) {
                val log = runtime.logger
                MeasurementRuntime.checkReady(log)
                log.warnings.log(name, "AppId not known when logging event")
            }
            return
        }
        source.scheduler().post(DeferredRunnable(this, appId, name, params))
    }

    /**
     * Kind 7 closes the image handle; every other kind ignores the failure.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            7 -> {
                (target as ImageHandle).close()
                return
            }
            else -> return
        }
    }

    /**
     * Bytes left in the buffer plus bytes readable from input, e.g. bufferStart 10, bufferEnd 30
     * and 5 readable give 25.
     */
    fun readableBytes(): Int {
        val buffer = target as GzipBuffer
        return buffer.bufferEnd - buffer.bufferStart + buffer.input.readable
    }

    /**
     * Reports the subchannel's transport to its aggregator as in use or not.
     */
    fun markInUse(inUse: Boolean) {
        val subchannel = target as Subchannel
        subchannel.inUseAggregator.updateInUse(subchannel.transport, inUse)
    }

    /**
     * Only kind 28 wraps the ContentInfo as ContentInfoCompat{...}; other kinds use the default.
     */
    override fun toString(): String {
        return when (kind) {
            28 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun u(): Int {
        return (target as ContentInfo).flags
    }

    fun component(): Component {
        return (target as DelegateProvider).get() as Component
    }

    /**
     * Gets the logger from the runtime for the Service target and checks it is ready before
     * returning it.
     */
    fun logger(): EventLog {
        val log = MeasurementRuntime.of(target as Service, null, null).logger
        MeasurementRuntime.checkReady(log)
        return log
    }

    /**
     * version is stored only when the value is an IntArray; multifileClassName is set to null for
     * any non-string value; other keys are ignored.
     */
    override fun visit(name: Identifier, value: Any?) {
        val key = name.asString()
        val isVersion = "version" == key
        val reader = target as ClassHeaderReader
        if (isVersion) {
            if (value is IntArray) {
                reader.version = value
                return
            }
        } else if ("multifileClassName" == key) {
            reader.multifileClassName = if (value is String) value else null
        }
    }

    override fun visitEnum(name: Identifier, classRef: ClassRef, entry: Identifier) {}

    /**
     * Creates a new ApplicationHolder around the InstanceFactory's Application on each call.
     */
    override fun get(): Any {
        val application = (target as InstanceFactory).instance as Application
        return ApplicationHolder(application)
    }

    /**
     * Builds kind 1 around a DelegateProvider: a first ClientFactory receives the still-empty
     * delegate, then a cached final ClientFactory is stored into it, so the first factory reaches
     * the final provider through the delegate once construction ends.
     */
    constructor(parent: ParentComponent, options: ClientOptions?) {
        kind = 1
        val applicationFactory = parent.applicationFactory
        // Wraps the application factory in a kind 2 adapter and caches it, so both factories below
        // share one provider.
        val cached = CachedProvider.of(MultiAdapter(applicationFactory, 2))
        // Null options throw NullPointerException only after the cached application provider has
        // been built.
        if (options == null) {
            throw NullPointerException("instance cannot be null")
        }
        val optionsFactory = InstanceFactory(options, 4)
        target = DelegateProvider()
        val a = CoreModule.id
        val a1 = StorageModule.id
        val factory = parent.applicationFactory
        val shared = parent.cachedProvider
        val clientFactory = ClientFactory(
            factory, cached, parent.inputProvider, parent.outputProvider, target as DelegateProvider, shared
        )
        val delegate = target
        val match = MatchState(2, cached, clientFactory)
        val finalProvider = CachedProvider.of(
            ClientFactory(factory, parent.extraProvider, cached, shared, optionsFactory, match)
        )
        // The delegate may be set only once; a second assignment throws IllegalStateException.
        if ((delegate as DelegateProvider).delegate != null) {
            throw IllegalStateException()
        }
        delegate.delegate = finalProvider
    }

    constructor(host: ListenerHost) {
        kind = 15
        Checks.notNull(host)
        target = host
    }

    constructor(cache: ResponseCache, fetcher: ResponseFetcher) {
        kind = 0
        target = cache
    }

    /**
     * target becomes the CompatEntry's value, or null when the cache holds no such entry.
     */
    constructor(cache: ResponseCache) {
        kind = 4
        val entry = cache.find(CompatEntry::class.java) as CompatEntry?
        if (entry == null) {
            target = null
        } else {
            target = entry.value
        }
    }

    /**
     * Registers this adapter as the registry's handler before construction ends.
     */
    constructor(registry: Registry) {
        kind = 3
        HashSet<Any?>()
        target = HashMap<Any?, Any?>()
        registry.handler = this
    }

    constructor(match: MatchState) {
        kind = 9
        target = match
    }

    /**
     * target is a new EditTextHelper wrapping the field, not the field itself.
     */
    constructor(text: EditText) {
        kind = 11
        target = EditTextHelper(text)
    }

    constructor(info: ContentInfo) {
        kind = 28
        target = info
    }

    /**
     * Consumes buffered bytes first, then reads the rest from input in chunks of up to 512 bytes,
     * feeding every byte into the CRC; e.g. length 1000 with 200 buffered reads 512 and then 288
     * from input. bytesRead grows by length however the bytes were split.
     */
    companion object {
        /** Skips [length] bytes, feeding them into the checksum. */
        @JvmStatic
        fun skipBytes(reader: MultiAdapter, length: Int) {
            val buffer = reader.target as GzipBuffer
            val buffered = buffer.bufferEnd - buffer.bufferStart
            val crc = buffer.crc
            val remaining: Int
            if (buffered > 0) {
                val count = Math.min(buffered, length)
                val start = buffer.bufferStart
                crc.update(buffer.buffer, start, count)
                buffer.bufferStart += count
                remaining = length - count
            } else {
                remaining = length
            }
            if (remaining > 0) {
                val bytes = ByteArray(512)
                var skipped = 0
                while (skipped < remaining) {
                    val count = Math.min(remaining - skipped, 512)
                    buffer.input.readBytes(bytes, 0, count)
                    crc.update(bytes, 0, count)
                    skipped += count
                }
            }
            buffer.bytesRead += length
        }
    }
}
