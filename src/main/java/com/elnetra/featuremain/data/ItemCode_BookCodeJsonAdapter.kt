/*
 * Maps ItemCode.BookCode to a JSON object and back. It follows the same scheme as the BarCode
 * adapter, but position 7 holds the required string idBook. Parsing accepts keys in any order and
 * skips unknown ones. Missing or null required keys throw. The absence of scanCode or type routes
 * construction through the reflective defaults constructor, with the int mask recording which
 * defaults apply. Writing emits all nine keys in declaration order.
 */
package com.elnetra.featuremain.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * // adapter for the data class
 * val adapter = ItemCode_BookCodeJsonAdapter(moshi)
 *
 * // serialize
 * val json: String = adapter.toJson(instance)
 *
 * // deserialize
 * val instance: ItemCode.BookCode = adapter.fromJson(json)
 * ```
 */
public class ItemCode_BookCodeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ItemCode.BookCode>() {
  /**
   * The order must stay aligned with the when branches and with the mask bits 0x40 and 0x100.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueType", "rawValue",
      "valueFormat", "noteValue", "favorite", "date", "scanCode", "idBook", "type")

  private val codeTypeModelAdapter: JsonAdapter<CodeTypeModel> =
      moshi.adapter(CodeTypeModel::class.java, emptySet(), "valueType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rawValue")

  private val int__AdapterAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "valueFormat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "favorite")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "date")

  /**
   * Unlike stringAdapter, whose nulls are turned into exceptions, this adapter's nulls are stored
   * as they are.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Stays null until the first object lacking scanCode or type is parsed. The lookup then happens
   * once and is reused.
   */
  @Volatile
  private var constructorRef: Constructor<ItemCode.BookCode>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ItemCode.BookCode)"

  override fun fromJson(reader: JsonReader): ItemCode.BookCode {
    var valueType: CodeTypeModel? = null
    var rawValue: String? = null
    var valueFormat: Int? = null
    var noteValue: String? = null
    var favorite: Boolean? = null
    var date: Long? = null
    // A placeholder so the reflective call gets a non-null boolean. It is overwritten only when
    // the key is present.
    var scanCode: Boolean? = false
    var _mask0 = -1
    var idBook: String? = null
    var type: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> valueType = codeTypeModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("valueType", "valueType", reader)

        1 -> rawValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawValue",
            "rawValue", reader)

        2 -> valueFormat = int__AdapterAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("valueFormat", "valueFormat", reader)

        3 -> noteValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noteValue",
            "noteValue", reader)

        4 -> favorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite",
            "favorite", reader)

        5 -> date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)

        6 -> {
          scanCode = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("scanCode", "scanCode", reader)
          _mask0 = _mask0 and 0x40.inv()
        }

        // idBook is required and non-null: a JSON null throws here, and absence throws after the
        // loop.
        7 -> idBook = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idBook",
            "idBook", reader)

        8 -> {
          type = nullableStringAdapter.fromJson(reader)
          // Marks type as given, so its default is not used even when the value read is null.
          _mask0 = _mask0 and 0x100.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when bits 6 and 8 are both clear, meaning scanCode and type were both present. For
    // example, -1 with 0x40 and 0x100 removed is 0xfffffebf.
    if (_mask0 == 0xfffffebf.toInt()) {
      return ItemCode.BookCode(
          valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue = rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat = valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat",
              reader),
          noteValue = noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          scanCode = scanCode as Boolean,
          idBook = idBook ?: throw Util.missingProperty("idBook", "idBook", reader),
          type = type
          )
    } else {
      // The lookup uses the exact parameter types of ItemCode.BookCode's defaults constructor; a
      // mismatch would make getDeclaredConstructor throw.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ItemCode.BookCode::class.java.getDeclaredConstructor(CodeTypeModel::class.java,
          kotlin.String::class.java, Int::class.javaPrimitiveType!!, kotlin.String::class.java,
          kotlin.Boolean::class.javaPrimitiveType!!, kotlin.Long::class.javaPrimitiveType!!, kotlin.Boolean::class.javaPrimitiveType!!,
          kotlin.String::class.java, kotlin.String::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow declaration order: scanCode and type as read or as placeholders, then the
      // mask, then null for the marker.
      return localConstructor.newInstance(valueType ?: throw Util.missingProperty("valueType",
          "valueType", reader), rawValue ?: throw Util.missingProperty("rawValue", "rawValue",
          reader), valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
          noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader), favorite ?: throw
          Util.missingProperty("favorite", "favorite", reader), date ?: throw
          Util.missingProperty("date", "date", reader), scanCode,
          idBook ?: throw Util.missingProperty("idBook", "idBook", reader), type, _mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * A null value throws; wrapping with nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: ItemCode.BookCode?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valueType")
    codeTypeModelAdapter.toJson(writer, value.valueType)
    writer.name("rawValue")
    stringAdapter.toJson(writer, value.rawValue)
    writer.name("valueFormat")
    int__AdapterAdapter.toJson(writer, value.valueFormat)
    writer.name("noteValue")
    stringAdapter.toJson(writer, value.noteValue)
    writer.name("favorite")
    booleanAdapter.toJson(writer, value.favorite)
    writer.name("date")
    longAdapter.toJson(writer, value.date)
    writer.name("scanCode")
    booleanAdapter.toJson(writer, value.scanCode)
    writer.name("idBook")
    stringAdapter.toJson(writer, value.idBook)
    // With the writer's default settings a null type is omitted, so parsing the output gives type
    // its declared default.
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
