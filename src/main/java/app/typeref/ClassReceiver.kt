package app.typeref

import descriptors.ClassDescriptor
import types.KotlinType

/**
 * Receiver backed by a class descriptor; its type is the class's default type.
 */
class ClassReceiver(val classDescriptor: ClassDescriptor) : TypeReceiver {
    override val type: KotlinType
        get() = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        // A null or non-ClassReceiver argument compares to null and yields false, because
        // classDescriptor is non-null.
        return classDescriptor == (other as? ClassReceiver)?.classDescriptor
    }

    /**
     * Uses the same field as equals, so equal receivers hash alike.
     */
    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }
}
