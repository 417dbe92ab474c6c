/*
 * Any exception thrown by unwrap() propagates to the caller.
 */
package app.util

import app.types.TypeBase

/** 对类型调用 unwrap()，结果不使用 */
inline fun TypeBase.refreshType() {
    unwrap()
}
