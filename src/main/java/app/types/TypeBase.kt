package app.types

import app.annotations.AnnotationsContainer
import app.annotations.TypeScopeMarker
import app.scopes.MemberScope
import app.types.checker.TypeCheckingContext
import app.types.checker.TypeRefiner
import app.types.model.KotlinTypeMarker
import app.util.isSpecialType

/**
 * A possibly parameterized type with a type constructor, type arguments and a nullability mark.
 */
sealed class TypeBase : KotlinTypeMarker, TypeScopeMarker {

    /**
     * Returns true if this type is marked nullable.
     */
    abstract val isMarkedNullable: Boolean

    /**
     * Returns the type constructor for this type.
     */
    abstract val constructor: TypeConstructor

    abstract val sourceAnnotations: AnnotationSource

    abstract val arguments: List<TypeProjection>

    abstract val memberScope: MemberScope

    /**
     * Creates a new type refined by the given refiner.
     */
    abstract fun refine(refiner: TypeRefiner): TypeBase?

    final override val annotations: AnnotationsContainer
        get() = AnnotationsUtil.createAnnotations(sourceAnnotations)

    final override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is TypeBase) return false

        // Nullability is compared first, which rejects cheaply before the key comparison.
        if (isMarkedNullable != o.isMarkedNullable) return false

        val thisKey: TypeKey = this.key
        val otherKey: TypeKey = o.key
        val typeCheckingContext = TypeCheckingContext
        return TypeSubstitutor.isSameKey(typeCheckingContext, thisKey, otherKey)
    }

    /**
     * Returns hash code of this type, cached after the first computation.
     */
    final override fun hashCode(): Int {
        var result = cachedHashCode
        // Zero means "not computed yet", so a type whose real hash is 0 recomputes it on every
        // call.
        if (result != 0) return result

        // Special types use the identity hash.
        if (isSpecialType(this)) {
            result = super.hashCode()
        } else {
            // For example, constructor hash 2, arguments hash 3 and nullable give (31*2+3)*31+1 =
            // 2016.
            result = 31 * constructor.hashCode() + arguments.hashCode()
            result = result * 31 + if (isMarkedNullable) 1 else 0
        }
        cachedHashCode = result
        return result
    }

    private var cachedHashCode = 0

    abstract val key: TypeKey
}
