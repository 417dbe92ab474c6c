/*
 * Finds or wraps Java reflection annotations as ReflectJavaAnnotation objects: one returns the
 * first annotation whose class has the given fully qualified name, the other wraps every one.
 */
package app.coroutines

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.structure.classId

fun Array<Annotation>.findAnnotation(fqName: FqName): ReflectJavaAnnotation? {
    val annotation = find { it.annotationClass.java.classId.asSingleFqName() == fqName }
    return if (annotation != null) ReflectJavaAnnotation(annotation) else null
}

fun Array<Annotation>.wrapAnnotations(): ArrayList<ReflectJavaAnnotation> =
    mapTo(ArrayList(size)) { ReflectJavaAnnotation(it) }
