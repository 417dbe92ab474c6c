package app.types

import app.descriptors.TypeParameterDescriptor

class IndexedTypeSubstitution(
    val parameters: Array<TypeParameterDescriptor>,
    val arguments: Array<TypeProjection>,
    private val isStarProjection: Boolean
) : TypeSubstitution() {
    override fun isStarProjection() = isStarProjection

    override fun getArgumentOrNull(type: TypeBase): TypeProjection? {
        val declarationDescriptor = type.constructor.declarationDescriptor as? TypeParameterDescriptor ?: return null
        val index = declarationDescriptor.index
        // A match needs the very same type parameter at that index. An out-of-range index or a
        // different parameter gives null.
        if (index >= parameters.size || parameters[index] !== declarationDescriptor) return null
        return arguments[index]
    }

    override fun isEmpty() = arguments.isEmpty()
}
