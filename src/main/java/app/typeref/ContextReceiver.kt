/*
 * Wraps either a class descriptor or a receiver parameter descriptor as a context receiver tied to
 * its owning declaration. The two public constructors set kind, and toString relies on kind to
 * choose the cast and the printed form.
 */
package app.typeref

import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.ReceiverParameterDescriptor
import impl.ReceiverParameterDescriptorImpl
import owners.ReceiverOwner
import receivers.ReceiverValue
import types.KotlinType

/**
 * Context receiver; [kind] 0 holds a class descriptor, 1 a receiver parameter descriptor.
 */
class ContextReceiver private constructor(
    val descriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    val declaration: ReceiverOwner,
    val kind: Int,
) : ReceiverValue(receiverType), TypeReceiver {

    constructor(
        classDescriptor: ClassDescriptor,
        receiverType: KotlinType,
        declarationDescriptor: ReceiverOwner,
    ) : this(classDescriptor, receiverType, declarationDescriptor, 0)

    constructor(
        descriptor: ReceiverParameterDescriptor,
        receiverType: KotlinType,
        declarationDescriptor: ReceiverOwner,
    ) : this(descriptor as ReceiverParameterDescriptorImpl, receiverType, declarationDescriptor, 1)

    override fun toString(): String {
        return when (kind) {
            0 -> "$type: Ctx { ${descriptor as ClassDescriptor} }"
            else -> "Cxt { ${descriptor as ReceiverParameterDescriptorImpl} }"
        }
    }
}
