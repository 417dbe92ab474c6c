package com.elnetra.featuremain.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * // adapter for the data class
 * val adapter = CodeTypeModelJsonAdapter(moshi)
 *
 * // serialize
 * val json: String = adapter.toJson(instance)
 *
 * // deserialize
 * val instance: CodeTypeModel = adapter.fromJson(json)
 * ```
 */
public class CodeTypeModelJsonAdapter(moshi: Moshi) : JsonAdapter<CodeTypeModel>() {
  /**
   * The index of each name here is the case number that selectName returns in fromJson, so
   * reordering this list breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isBarCode")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isBarCode")

  override fun toString(): String = "GeneratedJsonAdapter(CodeTypeModel)"

  /**
   * Both fields are required. An explicit JSON null throws unexpectedNull at once. An absent key
   * throws missingProperty after the object closes.
   */
  override fun fromJson(reader: JsonReader): CodeTypeModel {
    var id: Long? = null
    var isBarCode: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> isBarCode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBarCode",
            "isBarCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Duplicate keys are not rejected: the last value read wins.
    reader.endObject()
    return CodeTypeModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isBarCode = isBarCode ?: throw Util.missingProperty("isBarCode", "isBarCode", reader)
        )
  }

  /**
   * A null value is rejected here. Callers that need to write nulls must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CodeTypeModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("isBarCode")
    booleanAdapter.toJson(writer, value.isBarCode)
    writer.endObject()
  }
}
