/*
 * One class plays several unrelated roles, and the constructor used decides which methods work.
 * The annotation constructor makes it an argument visitor: it gathers named constants into a map
 * and, at visitEnd, appends one AnnotationData to a caller's list. The seven-dependency
 * constructor lets provide assemble an AppSession. The Tl constructor, once b and c have been
 * called, lets zzh assemble an Rl. The seven untyped fields mean something different in each role,
 * so every method casts them to what its own role expects and fails with ClassCastException on an
 * instance built for another role.
 */
package app.builder

import android.app.Application
import android.webkit.WebView

import annotated.AnnotationData
import annotations.AnnotationLoader
import annotations.ArgumentVisitor
import annotations.ArrayArgumentVisitor

import com.google.android.gms.internal.ads.EC
import com.google.android.gms.internal.ads.En
import com.google.android.gms.internal.ads.QC
import com.google.android.gms.internal.ads.Qo
import com.google.android.gms.internal.ads.Rl
import com.google.android.gms.internal.ads.Tl
import com.google.android.gms.internal.ads.YD
import com.google.android.gms.internal.ads.ap
import com.google.android.gms.internal.ads.co
import com.google.android.gms.internal.ads.eG
import com.google.android.gms.internal.ads.ep
import com.google.android.gms.internal.ads.hz
import com.google.android.gms.internal.ads.nr
import com.google.android.gms.internal.ads.tP
import com.google.android.gms.internal.ads.th
import com.google.android.gms.internal.ads.vs
import com.google.android.gms.internal.ads.zo
import com.google.android.gms.internal.ads.zv

import config.Configuration
import constants.ClassConstant
import constants.ClassLiteral
import constants.Constant
import constants.EnumConstant
import constants.PlainClass
import descriptors.Origin
import descriptors.TypeDescriptor
import jobs.JobListener
import names.ClassRef
import names.Identifier
import nested.NestedAnnotationVisitor
import pooling.PoolFactory
import shared.Binding
import shared.WebHost
import special.SpecialAnnotations
import workers.WorkerPool

class ComponentBuilder : ValueProvider, ArgumentVisitor, ap {

    /**
     * Set by every constructor: the Binding whose value is the Application for provide, the Tl for
     * zzh, the AnnotationLoader in the visitor role, or the WebHost or first WorkerPool otherwise.
     */
    @JvmField
    val owner: Any?

    @JvmField
    var arguments: Any? = null

    /**
     * Holds the InfoStore holder for provide, the loader for visitEnd, the EC stored by b for zzh,
     * or an empty list in the WebHost role.
     */
    @JvmField
    var source: Any? = null

    @JvmField
    var context: Any? = null

    /**
     * In the visitor role this is the caller's list that visitEnd appends to; provide reads its
     * requests from it through zza_2.
     */
    @JvmField
    var results: Any? = null

    /**
     * Holds the Origin stamped on each AnnotationData, the Configuration read by provide, or the
     * synchronized pool built by the WorkerPool constructor.
     */
    @JvmField
    var element: Any? = null

    /**
     * Holds the ClassRef of the annotation being visited, which visitEnd compares with the
     * container id, or the reporter holder used by provide.
     */
    @JvmField
    var target: Any? = null

    /**
     * The holders are stored unresolved; nothing is provided until provide runs.
     */
    constructor(
        binding: Binding,
        settings: ValueHolder,
        infoStore: ValueHolder,
        formStore: ValueHolder,
        requests: co,
        configuration: Configuration,
        reporter: ValueHolder
    ) {
        owner = binding
        arguments = settings
        source = infoStore
        context = formStore
        results = requests
        element = configuration
        target = reporter
    }

    /**
     * Sets only owner; b and c must fill source and arguments before zzh reads them.
     */
    constructor(base: Tl) {
        owner = base
    }

    constructor(host: WebHost, webView: WebView, value: String, extra: String, listener: eG) {
        source = ArrayList<Any?>()
        context = HashMap<Any?, Any?>()
        owner = host
        arguments = webView
        element = listener
        results = value
        target = extra
    }

    /**
     * The loader goes into both owner and source. arguments starts empty and fills as visit
     * callbacks arrive, and list receives the finished AnnotationData, so the caller sees the
     * result through its own list after visitEnd.
     */
    constructor(loader: AnnotationLoader, descriptor: TypeDescriptor, classId: ClassRef, list: List<*>, origin: Origin) {
        source = loader
        context = descriptor
        target = classId
        results = list
        element = origin
        owner = loader
        arguments = HashMap<Any?, Any?>()
    }

    constructor(
        firstPool: WorkerPool,
        secondPool: WorkerPool,
        thirdPool: WorkerPool,
        fourthPool: WorkerPool,
        jobListener: JobListener,
        resourceListener: JobListener
    ) {
        // The pool is created before the other fields are assigned, and it is handed this builder
        // inside a Binding.
        element = PoolFactory.synchronizedPool(150, Binding(this, 27))
        owner = firstPool
        arguments = secondPool
        source = thirdPool
        context = fourthPool
        target = jobListener
        results = resourceListener
    }

    override fun visitArray(name: Identifier?): ArrayArgumentVisitor {
        return th(owner as AnnotationLoader, name, this)
    }

    /**
     * Ends one annotation: it either drops the annotation or records its type, its collected
     * arguments and its origin.
     */
    override fun visitEnd() {
        val arguments = this.arguments as HashMap<Any?, Any?>
        val loader = source as AnnotationLoader
        val annotationClass = target as ClassRef
        val isContainer = annotationClass == SpecialAnnotations.containerId
        var skip = false
        // A container annotation is skipped together with the class named by its "value" argument.
        if (isContainer) {
            val value = arguments.get(Identifier.identifier("value"))
            var plainClass: PlainClass? = null
            // A missing value, or any constant other than a ClassConstant, leaves skip false, so
            // only the annotation's own class is checked.
            val constant: Constant? = if (value is ClassConstant) value else null
            if (constant != null) {
                val inner = constant.value
                if (inner is PlainClass) {
                    plainClass = inner
                }
                if (plainClass != null) {
                    skip = loader.shouldSkip(plainClass.classId())
                }
            }
        }
        // Either check is enough to drop the annotation. A container whose value names a skipped
        // class adds nothing, even when the container class itself would be kept.
        if (skip || loader.shouldSkip(annotationClass)) {
            return
        }
        val data = AnnotationData((context as TypeDescriptor).defaultType(), arguments, element as Origin)
        (results as MutableList<Any?>).add(data)
    }

    /**
     * Because this is a HashMap put, a repeated name replaces the earlier constant and a null name
     * is a valid key.
     */
    override fun visitClassLiteral(name: Identifier?, literal: ClassLiteral) {
        val constant = ClassConstant(literal)
        (arguments as HashMap<Any?, Any?>).put(name, constant)
    }

    /**
     * b and c return this so they can be chained. Their order does not matter, but both must run
     * before zzh casts source and arguments.
     */
    override fun b(ec: EC): ap {
        source = ec
        return this
    }

    override fun c(qc: QC): ap {
        arguments = qc
        return this
    }

    /**
     * Each holder is resolved at call time. The main-thread handler and the background executor
     * are checked for null before AppSession receives all eight values.
     */
    override fun provide(): AppSession {
        val application = (owner as Binding).value as Application
        val settings = (arguments as ValueHolder).provide() as AppSettings
        val handler = Threads.mainHandler
        Checks.checkNotNull(handler)
        val executor = Threads.backgroundExecutor
        Checks.checkNotNull(executor)
        val infoStore = (source as ValueHolder).provide() as InfoStore
        val formStore = (context as ValueHolder).provide() as FormStore
        val requests = (results as co).zza_2()
        val configuration = (element as Configuration).current()
        val reporter = (target as ValueHolder).provide() as Reporter
        return AppSession(application, handler, executor, infoStore, formStore, requests, configuration, reporter)
    }

    override fun zzh(): Rl {
        tP.f(context as nr?, nr::class.java)
        tP.f(target as ep?, ep::class.java)
        tP.f(results as vs?, vs::class.java)
        tP.f(element as En?, En::class.java)
        val en = element as En
        val vsValue = results as vs
        zo()
        YD()
        Qo()
        val zvValue = zv()
        val nrValue = context as nr
        val epValue = target as ep
        val hzValue = hz()
        val qc = arguments as QC
        val ec = source as EC
        val base = owner as Tl
        return Rl(base, en, vsValue, zvValue, nrValue, epValue, hzValue, qc, ec)
    }

    /**
     * Loads the nested annotation into a fresh list with no source origin, then wraps the loader's
     * visitor together with this builder, the argument name and that list.
     */
    override fun visitAnnotation(classId: ClassRef, name: Identifier?): ArgumentVisitor {
        val list = ArrayList<Any?>()
        val noSource = Origin.NO_SOURCE
        val visitor = (owner as AnnotationLoader).loadAnnotation(classId, noSource, list)
        return NestedAnnotationVisitor(visitor, this, name, list)
    }

    /**
     * Plain values become constants through the loader's createConstant and are stored under their
     * name, replacing any earlier entry.
     */
    override fun visit(name: Identifier?, value: Any?) {
        val constant = AnnotationLoader.createConstant(owner as AnnotationLoader, name, value)
        (arguments as HashMap<Any?, Any?>).put(name, constant)
    }

    /**
     * Enum arguments are kept as the enum class and entry name; they are not resolved to a value.
     */
    override fun visitEnum(name: Identifier?, enumClassId: ClassRef, entryName: Identifier) {
        val constant = EnumConstant(enumClassId, entryName)
        (arguments as HashMap<Any?, Any?>).put(name, constant)
    }
}
