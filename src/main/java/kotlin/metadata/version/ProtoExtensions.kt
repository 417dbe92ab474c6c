/*
 * Wraps the protobuf-lite extension getters so that an absent extension or an out-of-range index
 * gives null instead of the library's default or failure.
 */
package kotlin.metadata.version

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(
    extension: GeneratedMessageLite.GeneratedExtension<M, T>,
): T? =
    if (hasExtension(extension)) getExtension(extension) else null


fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getRepeatedExtension(
    extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>,
    index: Int,
): T? {
    // An index equal to or greater than the extension count returns null.
    return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
}
