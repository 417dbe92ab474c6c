/*
 * Resolves a type by walking type-parameter upper bounds and integer-literal types down to a
 * representative type, adjusting nullability on the way back up. The shared types set records each
 * constructor visited, so cyclic bounds end in null. A null from any recursive step makes the
 * whole result null.
 */
package app.util

import app.markers.StubTypeMarker
import app.markers.TypeScopeMarker
import app.types.TypeBase
import app.types.TypeConstructor
import app.typesystem.TypeCheckingContext
import app.typesystem.getTypeParameterDescriptor
import app.typesystem.isIntegerLiteralType
import app.typesystem.isNullableType
import app.typesystem.isStubType
import app.typesystem.isStubTypeForBuilder
import app.typeutils.asSimpleType

/**
 * 展开类型：类型参数取其上界递归展开，构造器满足 isIntegerLiteralType 的类型取其底层类型递归展开。
 * [types] 记录已访问的类型构造器，防止循环依赖导致的死循环。
 */
fun TypeCheckingContext.findCorrespondingSuperType(type: TypeScopeMarker, types: HashSet<TypeConstructor>): TypeScopeMarker? {
    val typeConstructor = typeConstructor(type)
    if (!types.add(typeConstructor)) {
        // loop in type parameters upper bounds
        return null
    }

    val typeParameter = typeConstructor.getTypeParameterDescriptor()
    if (typeParameter != null) {
        // Visit upper parameter
        val parameterTypes = typeParameter.getDefaultType()
        val higherClassType = findCorrespondingSuperType(parameterTypes, types) ?: return null
        val upperIsSpecial = typeConstructor(parameterTypes).isIntegerLiteralType() ||
            (parameterTypes is StubTypeMarker && parameterTypes.isStubType())
        // If the parameter is nullable and its bound resolves to a stub, the bound itself is made
        // nullable, but only when that bound is an integer literal or a stub; a builder stub
        // instead makes a non-nullable result nullable.
        return when {
            higherClassType is StubTypeMarker && higherClassType.isStubType() &&
                type.isNullableType() && upperIsSpecial -> makeNullable(parameterTypes)
            !higherClassType.isNullableType() && type is StubTypeMarker && type.isStubTypeForBuilder() ->
                makeNullable(higherClassType)
            else -> higherClassType
        }
    }

    if (typeConstructor.isIntegerLiteralType()) {
        require(type is TypeBase) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }

        val originalType = type.asSimpleType() ?: return null
        val findCorrespondingSuperType = findCorrespondingSuperType(originalType, types) ?: return null

        // A nullable literal whose result is neither nullable nor a stub returns that result made
        // nullable; any other case falls through and returns type unchanged.
        if (!type.isNullableType()) return findCorrespondingSuperType

        if (!findCorrespondingSuperType.isNullableType() &&
            !(findCorrespondingSuperType is StubTypeMarker && findCorrespondingSuperType.isStubType())
        ) {
            return makeNullable(findCorrespondingSuperType)
        }
    }

    return type
}
