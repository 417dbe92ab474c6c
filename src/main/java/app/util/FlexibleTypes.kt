package app.util

import app.types.FlexibleType
import app.types.SimpleType
import app.types.TypeBase

/** 将类型作为Flexible类型返回，非Flexible则抛异常 */
inline fun TypeBase.asFlexibleType(): FlexibleType = unwrap() as FlexibleType

/** 判断是否为Flexible类型 */
inline fun TypeBase.isFlexible(): Boolean = unwrap() is FlexibleType

/** 获取类型的下界，若不是Flexible则返回自身 */
inline fun TypeBase.lowerBoundIfFlexible(): SimpleType = when (val type = unwrap()) {
    is FlexibleType -> type.lowerBound
    is SimpleType -> type
}

/** 获取类型的上界，若不是Flexible则返回自身 */
inline fun TypeBase.upperBoundIfFlexible(): SimpleType = when (val type = unwrap()) {
    is FlexibleType -> type.upperBound
    is SimpleType -> type
}
