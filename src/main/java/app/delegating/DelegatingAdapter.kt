/*
 * Wraps one untyped delegate object and a numeric kind, so that one class can serve many unrelated
 * interfaces: Room query binding, protobuf output, Glide asset loading, WebView boundary
 * factories, task completion, JSON encoding, counter state and Java descriptor enhancement. A
 * constructor chooses the delegate and the kind. Most methods then cast delegate to the one type
 * they need, so calling a method on an adapter built for another purpose fails with a
 * ClassCastException. The largest path is loadSignatures, which calls resolveDescriptor for each
 * platform member; that extracts types and hands them to substituteParameters, which computes
 * qualifiers and enhances the type through the delegate.
 */
package app.delegating

import app.builder.ApplicationInstance
import app.builder.BuilderChecks
import app.builder.BuilderDefaults
import app.builder.BuilderDependency
import app.builder.BuilderInstance
import app.builder.Provider

import descriptors.CallableDescriptor
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import descriptors.ValueParameterDescriptor

import text.StringExt

import settings.Settings

import util.Continuations
import util.DescriptorUtils
import util.EnhancementChecks
import util.FieldChecks
import util.SignatureBuilder

import impl.PropertyDescriptorImpl
import impl.ValueParameterImpl
import impl.VariableDescriptorImpl

import handler.Handler
import handler.HandlerFactory
import handler.Handlers

import reflectjava.JavaAnnotation
import reflectjava.JavaClassWrapper

import state.MutableState
import state.StateFlows

import collector.Collector

import app.selector.ClassResolver
import app.selector.LazyAnnotationDescriptor
import app.selector.LazyJavaClass
import app.selector.LazyJavaPackageFragment

import enhancement.NeedsEnhancementCheck
import enhancement.PredefinedEnhancements
import enhancement.PredefinedFunctionEnhancement
import enhancement.ReceiverTypeExtractor
import enhancement.ReturnTypeExtractor
import enhancement.SignatureParts
import enhancement.TypeEnhancementInfo

import jvm.JvmDescriptors
import jvm.SignatureFormat

import collections.CollectionUtils
import collections.CollectionsUtils

import android.app.Application
import android.content.res.AssetManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.f0_2
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.datastore.preferences.protobuf.I_2
import androidx.datastore.preferences.protobuf.X_2
import androidx.datastore.preferences.protobuf.h_2
import androidx.datastore.preferences.protobuf.k0_2

import room.RoomQuery

import com.bumptech.glide.load.data.i_2
import com.google.ads.mediation.applovin.e_2
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.common.api.m_2
import com.google.android.gms.internal.ads.Ta_2
import com.google.android.gms.internal.ads.co
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import sqlite.ProgramBinder
import sqlite.Query

import java.io.IOException
import java.io.StringWriter
import java.util.Collections

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import types.KotlinType
import types.TypeUtils

import loader.AssetFetcherFactory
import loader.AssetUriLoader
import loader.ModelLoader
import loader.ModelLoaderFactory
import loader.MultiModelLoaderFactory

import webview.BaseDialogFragment

import ads.AdIdConfig

import connection.ConnectionCallbacks
import config.ConfigBuilder
import factory.InstanceFactory
import handlers.DefaultHandler
import boundary.BoundaryInterfaces
import adloading.AdIdTask
import adsupport.AdContext
import encoding.EncoderConfig
import encoding.JsonEncoder
import utils.TimeUtils
import context.LazyViewModel
import context.PackageFragmentProvider
import context.ResolverComponents
import usage.EnhancedDescriptorData
import usage.TypeUsage
import annotations.Annotated
import annotations.Annotations
import javadescriptors.JavaCallableDescriptor
import javadescriptors.JavaMethodDescriptor
import javadescriptors.JavaPropertyDescriptor
import cache.JavaResolverCache
import userdata.UserDataKeys
import lookup.LookupLocations
import holder.ComponentHolder
import coroutines.TaskContinuation
import tasks.TrackedAction
import activity.ActivityProvider
import functions.Callback
import extractors.ParameterTypeExtractor

/**
 * Implements every listed interface at once, but which methods work depends on the constructor
 * used, because each one expects a different delegate type.
 */
class DelegatingAdapter : Provider, HandlerFactory, OnCompleteListener<Any?>,
    f0_2, Query, com.bumptech.glide.c_2,
    e_2, ConnectionCallbacks, ConfigBuilder, ModelLoaderFactory,
    AssetFetcherFactory, BaseDialogFragment, InstanceFactory {
    /**
     * Every constructor sets this: 0 for the entry map, 10 for the protobuf stream, 16 for the
     * package provider, and the caller's value otherwise. provide treats 1 as the application
     * case, and the size constructor treats 19 as the list case.
     */
    @JvmField
    val kind: Int

    /**
     * The object that methods forward to. It is null when built with the marker constructor or
     * given null, which isUnset reports and getHandler fills in lazily.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Leaves delegate null; the marker argument is ignored and only selects this overload.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Copies the entries into a fresh HashMap; if two entries share a key, the one met later in
     * iteration wins.
     */
    constructor(entries: Set<DelegateEntry>) {
        kind = 0
        delegate = HashMap<Any, Any?>()
        // Every entry is stored under its own key.
        for (entry in entries) {
            (delegate as HashMap<Any, Any?>).put(entry.key, entry.value)
        }
    }

    /**
     * Keeps the provider that resolveClass later queries for package fragments.
     */
    constructor(provider: PackageFragmentProvider, javaResolverCache: JavaResolverCache) {
        kind = 16
        delegate = provider
    }

    /**
     * Stores this adapter in output.a, which writeMessage later passes to the schema, so nested
     * writes come back through this adapter.
     */
    constructor(output: CodedOutputStream) {
        kind = 10
        I_2.a(output, "output")
        delegate = output
        output.a = this
    }

    /**
     * Kind 19 makes a presized ArrayList for add2 and spreadAll. Any other kind wraps a
     * zero-filled IntArray of that size in the mutable state used by incrementCounters and
     * collect. So size is only an initial capacity for the list, but the fixed number of counters
     * for the state.
     */
    constructor(size: Int, kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            19 -> ArrayList<Any?>(size)
            else -> StateFlows.create(IntArray(size))
        }
    }

    /**
     * Adds one to the counter at each table id in the set, atomically. The new array is built from
     * a snapshot and installed with compareAndSet, and the loop retries if another thread changed
     * the state in between. Ids outside 0 until size are ignored. Example: counters [0, 2, 5] with
     * ids {0, 2, 7} become [1, 2, 6].
     */
    fun incrementCounters(tableIds: Set<Int>) {
        // An empty set returns without building or publishing a new array.
        if (tableIds.isEmpty()) {
            return
        }
        var counters: MutableState
        var current: Any?
        var newCounters: IntArray
        do {
            counters = delegate as MutableState
            current = counters.getValue()
            val oldCounters = current as IntArray
            val length = oldCounters.size
            // A fresh array is needed because changing oldCounters in place would alter the value
            // that compareAndSet compares against and that other readers already hold.
            newCounters = IntArray(length)
            for (i in 0 until length) {
                newCounters[i] = (if (tableIds.contains(i)) oldCounters[i] + 1 else oldCounters[i])
            }
        } while (!counters.compareAndSet(current, newCounters))
    }

    override fun onConnectionSuspended(cause: Int) {
        (delegate as m_2).q(cause)
    }

    fun isUnset(): Boolean {
        return delegate == null
    }

    /**
     * Bridges a completed Play services Task to a waiting continuation. An exception resumes it
     * with a failure; otherwise a cancelled task cancels it, and a successful task resumes it with
     * the result.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = delegate as TaskContinuation
        // The exception is checked first because a cancelled task carries no exception, so
        // cancellation is only detected in the branch below.
        if (exception == null) {
            if (task.isCanceled) {
                Continuations.cancel(continuation)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    override fun onConnected(bundle: Bundle?) {
        (delegate as m_2).N1()
    }

    fun add2(element: Any?) {
        (delegate as ArrayList<Any?>).add(element)
    }

    /**
     * Appends the contents of an array, collection, iterable or iterator to the list. A null
     * element adds nothing, and so does an empty array. Anything else, including strings, maps and
     * primitive arrays, throws UnsupportedOperationException. Example: an Array of 3 added to a
     * list of 2 grows it to 5 after a single capacity increase.
     */
    fun spreadAll(element: Any?) {
        if (element == null) {
            return
        }
        val delegate2 = delegate as ArrayList<Any?>
        if (element is Array<*>) {
            if (element.isNotEmpty()) {
                delegate2.ensureCapacity(delegate2.size + element.size)
                Collections.addAll(delegate2, *element)
                return
            }
        } else if (element is Collection<*>) {
            delegate2.addAll(element)
        } else if (element is Iterable<*>) {
            for (item in element) {
                delegate2.add(item)
            }
        } else if (element is Iterator<*>) {
            while (element.hasNext()) {
                delegate2.add(element.next())
            }
        } else {
            throw UnsupportedOperationException("Don't know how to spread " + element.javaClass)
        }
    }

    /**
     * Posts a TrackedAction for the view only if recordTimestamp has already stored this tag in
     * the same map; an unknown tag does nothing.
     */
    fun runWhenTracked(view: View, tag: String) {
        val instance = delegate as co
        if ((instance.c as HashMap<*, *>).containsKey(tag)) {
            ActivityProvider.postWhenReady(view, TrackedAction(2, this, tag))
        }
    }

    /**
     * Copies the query's typed arguments into the statement. Binding positions are 1-based, so
     * index 0 of the arrays is skipped and position i reads slot i of the array for its type.
     * Codes 1 to 5 select long, double, string, blob and null; any other code leaves that position
     * unbound. A string or blob code with a null slot throws NullPointerException at the !!.
     */
    override fun bindTo(statement: ProgramBinder) {
        val query = delegate as RoomQuery
        val length = query.bindingTypes.size
        for (i in 1 until length) {
            when (query.bindingTypes[i]) {
                1 -> statement.bindLong(i, query.longBindings[i])
                2 -> statement.bindDouble(i, query.doubleBindings[i])
                3 -> statement.bindString(i, query.stringBindings[i]!!)
                4 -> statement.bindBlob(i, query.blobBindings[i]!!)
                5 -> statement.bindNull(i)
            }
        }
    }

    /**
     * Returns the delegate settings, or a new default Settings when none was given. The new
     * instance is not stored, so each such call returns a different object.
     */
    override fun build(): Settings {
        val delegate2 = delegate as Settings?
        return if (delegate2 != null) delegate2 else Settings()
    }

    /**
     * Reads the declared type of resolveRequest, and of each member it overrides, with the same
     * extractor. It then passes them to substituteParameters together with a SignatureParts built
     * from the remaining flags. A null overridden descriptor throws at the !!. loadSignatures
     * reads a null result as "keep the declared type".
     */
    fun resolveDescriptor(
        resolveRequest: JavaCallableDescriptor,
        typeParameterResolver: CallableDescriptor?,
        isReturnType: Boolean,
        c2: LazyViewModel,
        typeOrigin: TypeUsage,
        parameterIndex: TypeEnhancementInfo?,
        forceEnhancement: Boolean,
        parameterExtractor: Callback
    ): KotlinType? {
        val parts = SignatureParts(typeParameterResolver, isReturnType, c2, typeOrigin)
        val type = parameterExtractor.invoke(resolveRequest) as KotlinType
        val overriddenDescriptors = resolveRequest.getOverriddenDescriptors()
        val typeArguments = overriddenDescriptors.map { parameterExtractor.invoke(it!!) as KotlinType }
        return substituteParameters(parts, type, typeArguments, parameterIndex, forceEnhancement)
    }

    /**
     * Computes qualifiers from the type, the overridden types and the optional enhancement info.
     * It then asks the delegate holder to enhance the unwrapped type starting at position 0, with
     * the variance given by parts.isCovariant(), and returns its nullable result unchanged.
     */
    fun substituteParameters(
        parts: SignatureParts,
        type: KotlinType,
        overriddenTypes: List<KotlinType>,
        info: TypeEnhancementInfo?,
        forceEnhancement: Boolean
    ): KotlinType? {
        val qualifiers = parts.computeQualifiers(type, overriddenTypes, info, forceEnhancement)
        val covariant = parts.isCovariant()
        val holder = delegate as ComponentHolder
        return holder.enhanceType(type.unwrap(), qualifiers, 0, covariant).result()
    }

    override fun getSupportedFeatures(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun onInitializeSuccess() {
        (delegate as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Kind 1 builds an ApplicationInstance from the holder's target, which must be an Application
     * or the cast throws. Every other kind passes the default dependency through
     * BuilderChecks.requireNonNull and pairs it with the holder.
     */
    override fun provide(): Any {
        when (kind) {
            1 -> {
                val application = (delegate as ComponentHolder).target as Application
                return ApplicationInstance(application)
            }
            else -> {
                val dependency: BuilderDependency = BuilderDefaults.dependency
                BuilderChecks.requireNonNull(dependency)
                return BuilderInstance(delegate as ComponentHolder, dependency)
            }
        }
    }

    /**
     * Type 5 gets Handlers.NONE and creates nothing. All other types share one DefaultHandler,
     * created on the first request and kept in delegate.
     */
    override fun getHandler(type: Int): Handler {
        if (type == 5) {
            return Handlers.NONE
        }
        if (delegate == null) {
            delegate = DefaultHandler()
        }
        return delegate as DefaultHandler
    }

    /**
     * Each of these three methods fetches an object from the delegate factory and converts it with
     * BoundaryInterfaces.castTo to the requested boundary interface. The returned value is then
     * cast, so an unexpected type fails with a ClassCastException.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryInterfaces.castTo(StaticsBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface
    }

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        return BoundaryInterfaces.castTo(DropDataContentProviderBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).dropDataProvider) as DropDataContentProviderBoundaryInterface
    }

    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        return BoundaryInterfaces.castTo(WebViewProviderBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)) as WebViewProviderBoundaryInterface
    }

    /**
     * Stores the current uptime under the tag, replacing any earlier value. Uptime counts from
     * boot and excludes deep sleep, so it can only be compared with other uptime readings.
     */
    fun recordTimestamp(tag: String) {
        val uptimeMillis = SystemClock.uptimeMillis()
        val tracker = delegate as co
        (tracker.c as HashMap<String, Long>).put(tag, uptimeMillis)
    }

    /**
     * Builds a new AdIdTask on each call from two fields of the delegate, cast to AdContext and
     * AdIdConfig.
     */
    override fun create(): Any {
        val source = delegate as Ta_2
        return AdIdTask(source.b as AdContext, source.c as AdIdConfig)
    }

    override fun getSql(): String {
        return (delegate as RoomQuery).sql
    }

    /**
     * The loader receives the delegate asset manager and this adapter, whose buildFetcher
     * implements AssetFetcherFactory.
     */
    override fun createLoader(factory: MultiModelLoaderFactory): ModelLoader {
        return AssetUriLoader(0, delegate as AssetManager, this)
    }

    /**
     * Does not use delegate; every call makes a new fetcher for the given manager and path.
     */
    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.d_2 {
        return i_2(manager, path, 0)
    }

    fun writeBytes(fieldNumber: Int, value: h_2) {
        (delegate as CodedOutputStream).p(fieldNumber, value)
    }

    // Writes the message as a group: start tag 3, the fields, end tag 4.
    fun writeMessage(fieldNumber: Int, value: Any?, schema: k0_2) {
        // This cast accepts a null value, which is passed on to the schema unchanged.
        val message = value as X_2?
        val output = delegate as CodedOutputStream
        output.D(fieldNumber, 3)
        schema.i(message, output.a)
        output.D(fieldNumber, 4)
    }

    /**
     * Never returns normally, as the Nothing type states; it ends only by an exception or by
     * cancellation of the calling coroutine.
     */
    suspend fun collect(collector: Collector): Nothing {
        (delegate as MutableState).collect(collector)
    }

    /**
     * Encodes value as JSON text with a new writer on each call, using the encoders and
     * null-handling flag from the delegate config. finish and flush run before the text is read,
     * so buffered output is included. If an IOException is thrown, the text written up to that
     * point is returned.
     */
    fun serialize(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = delegate as EncoderConfig
            val encoder = JsonEncoder(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            encoder.encode(value)
            encoder.finish()
            encoder.writer.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Finds the descriptor for a Java class. A nested class is found by first resolving its
     * declaring class recursively, then looking up its simple name in that class's inner-classes
     * scope. A top-level class is found through the first package fragment of its parent package.
     * Example: for a.b.Outer.Inner, the call recurses to Outer, resolves it through package a.b,
     * then looks up Inner. It returns null if any step finds nothing, and a nested class whose
     * outer lookup fails does not fall back to the package path.
     */
    fun resolveClass(javaType: JavaClassWrapper): ClassDescriptor? {
        val fqName = javaType.getFqName()
        val declaringClass = javaType.klass.declaringClass
        val outerClass = if (declaringClass != null) JavaClassWrapper(declaringClass) else null

        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val scope = outerDescriptor?.getInnerClassesScope()
            val classifier = scope?.getContributedClassifier(javaType.getName(), LookupLocations.FROM_JAVA_LOADER)
            if (classifier is ClassDescriptor) {
                return classifier
            }
        } else if (fqName != null) {
            val parent = fqName.parent()
            // Only the first fragment of the copied list is used; if there is none, the class
            // stays unresolved.
            val fragment = CollectionUtils.firstOrNull(CollectionsUtils.copy((delegate as PackageFragmentProvider).getPackageFragments(parent))) as LazyJavaPackageFragment?
            if (fragment != null) {
                val resolver: ClassResolver = fragment.scope.classResolver
                return resolver.findClass(javaType.getName(), javaType)
            }
        }
        return null
    }

    /**
     * Returns one descriptor per input, in the same order. Each is either the input unchanged or a
     * copy with enhanced receiver, parameter and return types, plus an optional marker.
     */
    fun loadSignatures(c: LazyViewModel, platformSignatures: Collection<CallableMemberDescriptor>): ArrayList<CallableMemberDescriptor> {
        val result = ArrayList<CallableMemberDescriptor>(platformSignatures.size)

        for (functionDescriptor in platformSignatures) {
            val enhanced = run enhance@{
                // Only Java callables are processed, and only when their kind is not 2 or their
                // original overrides a number of members other than one; everything else passes
                // through as is.
                if (!(functionDescriptor is JavaCallableDescriptor && (functionDescriptor.getKind() != 2 || functionDescriptor.getOriginal().getOverriddenDescriptors().size != 1))) {
                    return@enhance functionDescriptor
                }

                // Annotations of the containing Java class are added to the member's own
                val containingClass = DescriptorUtils.getContainingClass(functionDescriptor)
                val annotations: Annotations
                if (containingClass == null) {
                    annotations = (functionDescriptor as Annotated).getAnnotations()
                } else {
                    val lazyClass = containingClass as? LazyJavaClass
                    val value = if (lazyClass != null) lazyClass.declaredAnnotations.value as List<JavaAnnotation>? else null
                    if (value != null && !value.isEmpty()) {
                        val classAnnotations = value.map { LazyAnnotationDescriptor(it, c, true) }
                        annotations = Annotations.create(CollectionUtils.plus((functionDescriptor as Annotated).getAnnotations(), classAnnotations))
                    } else {
                        annotations = (functionDescriptor as Annotated).getAnnotations()
                    }
                }
                // This context is used for the return type and is the base to which each receiver
                // or parameter adds its own annotations.
                val jFunctionAnnotationsAdded = TimeUtils.withAnnotations(c, annotations)

                val getter = if (functionDescriptor is JavaPropertyDescriptor) (functionDescriptor as PropertyDescriptorImpl).getter else null
                // For a Java property with a non-default getter, value parameters and the return
                // type are read from the getter; otherwise they are read from the member itself.
                val functionDescriptorPreferred: CallableDescriptor = if (getter != null && !getter.isDefault) getter else functionDescriptor

                // The receiver is enhanced only for members with an extension receiver. Its
                // context adds the annotations of the original parameter stored in the function's
                // user data, when there is one. Receiver enhancement is never forced.
                var receiverType: KotlinType?
                if (functionDescriptor.getExtensionReceiverParameter() != null) {
                    val function = functionDescriptorPreferred as? FunctionDescriptor
                    val receiverParameter = if (function != null) function.getUserData(JavaMethodDescriptor.ORIGINAL_PARAMETER_KEY) as ValueParameterDescriptor? else null
                    receiverType = resolveDescriptor(
                        functionDescriptor as JavaCallableDescriptor, receiverParameter, false,
                        if (receiverParameter != null) TimeUtils.withAnnotations(jFunctionAnnotationsAdded, (receiverParameter as Annotated).getAnnotations()) else jFunctionAnnotationsAdded,
                        TypeUsage.VALUE_PARAMETER, null, false, ReceiverTypeExtractor
                    )
                } else {
                    receiverType = null
                }

                // Predefined enhancements are looked up by the method's JVM signature
                val method = functionDescriptor as? JavaMethodDescriptor
                var enhancement: PredefinedFunctionEnhancement?
                if (method != null) {
                    val containingDeclaration = method.getContainingDeclaration()
                    // The signature is built from the containing class and
                    // JvmDescriptors.compute(method, 3). The containing declaration must be a
                    // ClassDescriptor, or the cast throws.
                    val signature = SignatureBuilder.signature(SignatureFormat, containingDeclaration as ClassDescriptor, JvmDescriptors.compute(method, 3))
                    if (signature != null) {
                        enhancement = PredefinedEnhancements.getSignatures()[signature] as PredefinedFunctionEnhancement?
                        if (enhancement != null) {
                            // A predefined enhancement that has a version must have one starting
                            // with "2.", or check throws IllegalStateException. A versioned
                            // enhancement is then swapped for its replacement, while an
                            // unversioned one is used directly.
                            if (enhancement.getVersion() != null) {
                                val version = enhancement.getVersion()
                                check(version != null && StringExt.startsWith(version, "2."))
                            }
                            if (enhancement.getVersion() != null) {
                                enhancement = enhancement.getReplacement()
                            }
                        }
                    } else {
                        enhancement = null
                    }
                } else {
                    enhancement = null
                }
                if (enhancement != null) {
                    enhancement.getParameterInfos().size
                    (functionDescriptor as JavaMethodDescriptor).getValueParameters().size
                }

                // Parameters are forced to be enhanced only when enhancement is enabled in the
                // resolver state and shouldEnhance accepts this callable. The receiver and return
                // type are never forced.
                val strictMode = EnhancementChecks.isEnhancementEnabled((c.components as ResolverComponents).enhancementState)
                val enhanceParameters: Boolean
                if (!strictMode) {
                    enhanceParameters = false
                } else if (EnhancementChecks.shouldEnhance(functionDescriptor as JavaCallableDescriptor)) {
                    enhanceParameters = true
                } else {
                    enhanceParameters = false
                }

                val valueParameters = functionDescriptorPreferred.getValueParameters()
                // Holds one nullable type per value parameter of the preferred descriptor. Each
                // parameter gets the predefined info at its own index, or null when the
                // enhancement has no entry there, and a context with its own annotations added.
                val parameterTypes = valueParameters.map { parameter ->
                    val parameterInfos = enhancement?.getParameterInfos()
                    val info = if (parameterInfos != null) CollectionUtils.getOrNull((parameter as ValueParameterImpl).index, parameterInfos) as TypeEnhancementInfo? else null
                    val extractor = ParameterTypeExtractor(parameter, 11)
                    resolveDescriptor(
                        functionDescriptor as JavaCallableDescriptor, parameter, false,
                        if (parameter != null) TimeUtils.withAnnotations(jFunctionAnnotationsAdded, (parameter as Annotated).getAnnotations()) else jFunctionAnnotationsAdded,
                        TypeUsage.VALUE_PARAMETER, info, enhanceParameters, extractor
                    )
                }

                val property = functionDescriptor as? PropertyDescriptor
                // A Java field property is resolved with FIELD usage and any other member with
                // METHOD_RETURN_TYPE. The return type uses the enhancement's return info and is
                // not forced.
                val returnUsage = if (property != null && FieldChecks.isJavaField(property)) TypeUsage.FIELD else TypeUsage.METHOD_RETURN_TYPE
                val returnInfo = enhancement?.getReturnTypeInfo()
                val callable = functionDescriptor as JavaCallableDescriptor
                var returnType = resolveDescriptor(callable, functionDescriptorPreferred, true, jFunctionAnnotationsAdded, returnUsage, returnInfo, false, ReturnTypeExtractor)

                val originalReturnType = functionDescriptor.getReturnType()!!
                // A marker is needed when the original return type, the extension receiver type or
                // any value parameter type contains a part matching NeedsEnhancementCheck. The
                // checks stop at the first match; for example, a match only in the second
                // parameter still sets the marker.
                val needsMarker: Boolean
                if (!TypeUtils.contains(originalReturnType, NeedsEnhancementCheck)) {
                    val receiver = functionDescriptor.getExtensionReceiverParameter()
                    if (if (receiver != null) !TypeUtils.containsMatching(receiver.getType(), NeedsEnhancementCheck, null) else true) {
                        val parameters = functionDescriptor.getValueParameters()
                        needsMarker = parameters.any { TypeUtils.contains((it as VariableDescriptorImpl).getType(), NeedsEnhancementCheck) }
                    } else {
                        needsMarker = true
                    }
                } else {
                    needsMarker = true
                }
                // Pairs the enhanced-descriptor user data key with data wrapping the callable;
                // null means no marker is attached.
                val marker = if (needsMarker) Pair(UserDataKeys.enhancedKey(), EnhancedDescriptorData(callable)) else null

                // Nothing was enhanced: keep the original descriptor
                if (receiverType == null && returnType == null) {
                    if (!parameterTypes.any { it != null } && marker == null) {
                        return@enhance functionDescriptor
                    }
                }

                val enhancedCallable = functionDescriptor as JavaCallableDescriptor
                // Each part that was not enhanced falls back to the original. The receiver keeps
                // its declared type or stays null, each null parameter type takes the original
                // parameter's type at the same index, and the return type takes the declared one.
                if (receiverType == null) {
                    val receiver = functionDescriptor.getExtensionReceiverParameter()
                    receiverType = receiver?.getType()
                }
                val enhancedParameters = parameterTypes.mapIndexed { index, type ->
                    type ?: (functionDescriptor.getValueParameters()[index] as VariableDescriptorImpl).getType()
                }
                if (returnType == null) {
                    returnType = functionDescriptor.getReturnType()!!
                }
                enhancedCallable.copyWithEnhancements(receiverType, enhancedParameters, returnType, marker)
            }
            result.add(enhanced)
        }

        return result
    }
}
