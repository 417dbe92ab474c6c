package com.elnetra.featuremain.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Must stay Parcelable and readable by Moshi, because item adapters nest it as their valueType
 * field.
 */
@Parcelize
@JsonClass(generateAdapter = true)
open class CodeTypeModel(
    @Json(name = "id")
    open val id: Long,
    @Json(name = "isBarCode")
    open val isBarCode: Boolean
) : Parcelable {
    /** The names CodeType declares its two values under, and those callers read the id by. */
    open val typeId: Long get() = id
    open val checksumRequired: Boolean get() = isBarCode
    val code: Long get() = id
    val codeType: Long get() = id
    val isBarcode: Boolean get() = isBarCode
}
