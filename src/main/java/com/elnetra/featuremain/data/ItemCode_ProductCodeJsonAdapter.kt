/*
 * Converts ItemCode.ProductCode to and from a ten-field JSON object with Moshi. fromJson reads
 * fields in any order into nullable locals and rejects explicit nulls for non-null properties. It
 * also tracks in mask0 which of the defaulted parameters scanCode, jsonWeb and type arrived. If
 * all three did, it calls the constructor directly; otherwise it calls the default-argument
 * constructor by reflection and caches it in constructorRef. toJson writes every property through
 * the same per-type delegates.
 */
package com.elnetra.featuremain.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemCode_ProductCodeJsonAdapter(moshi: Moshi) :
  JsonAdapter<ItemCode.ProductCode>() {
  @Volatile
  private var constructorRef:
      Constructor<ItemCode.ProductCode>? = null

  /**
   * selectName returns an entry's index here, or -1, so this order must match the branch numbers
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "valueType", "rawValue", "valueFormat", "noteValue", "favorite", "date", "scanCode", "idProduct",
    "jsonWeb", "type"
  )

  private val valueTypeAdapter: JsonAdapter<CodeTypeModel> =
      moshi.adapter<CodeTypeModel>(CodeTypeModel::class.java, emptySet()
      , "valueType")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(),
      "rawValue")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.java, emptySet()
      , "valueFormat")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "favorite")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.java, emptySet(),
      "date")

  private val typeAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): ItemCode.ProductCode {
    var _reader = reader
    var valueTypeResult: CodeTypeModel? = null
    // All bits start set. A branch clears bit n when parameter n is read, and any bit still set
    // makes the default-argument constructor use that parameter's default. Only bits 6, 8 and 9
    // are ever cleared.
    var mask0 = -1
    var rawValueResult: String? = null
    var valueFormatResult: Int? = null
    var noteValueResult: String? = null
    var favoriteResult: Boolean? = null
    var dateResult: Long? = null
    // Starts as false rather than null because the reflective path passes it to a primitive
    // boolean parameter, which cannot take null. While bit 6 is set, the constructor ignores it
    // and applies the default.
    var scanCodeResult: Boolean? = false
    var idProductResult: String? = null
    var jsonWebResult: String? = null
    var typeResult: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          valueTypeResult = valueTypeAdapter.fromJson(_reader)
          // An explicit null fails here with the unexpected-null error. A required field that
          // never appears fails after the loop with missingProperty instead.
          if (valueTypeResult == null) {
            throw Util.unexpectedNull("valueType", "valueType", _reader)
          }
        }
        1 -> {
          rawValueResult = stringAdapter.fromJson(_reader)
          if (rawValueResult == null) {
            throw Util.unexpectedNull("rawValue", "rawValue", _reader)
          }
        }
        2 -> {
          valueFormatResult =
              intAdapter.fromJson(_reader) ?:
              throw Util.unexpectedNull("valueFormat", "valueFormat",
                  _reader)
        }
        3 -> {
          noteValueResult = stringAdapter.fromJson(_reader)
          if (noteValueResult == null) {
            throw Util.unexpectedNull("noteValue", "noteValue", _reader)
          }
        }
        4 -> {
          favoriteResult = booleanAdapter.fromJson(_reader)
          if (favoriteResult == null) {
            throw Util.unexpectedNull("favorite", "favorite", _reader)
          }
        }
        5 -> {
          dateResult = longAdapter.fromJson(_reader)
          if (dateResult == null) {
            throw Util.unexpectedNull("date", "date", _reader)
          }
        }
        6 -> {
          scanCodeResult =
              booleanAdapter.fromJson(_reader) ?:
              throw Util.unexpectedNull("scanCode", "scanCode", _reader)
          // Bit 6 (0x40) is scanCode's parameter position. idProduct at position 7 gets no bit
          // because it has no default. A repeated name just overwrites the earlier value, and
          // clearing a bit twice changes nothing.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          idProductResult = stringAdapter.fromJson(_reader)
          if (idProductResult == null) {
            throw Util.unexpectedNull("idProduct", "idProduct", _reader)
          }
        }
        8 -> {
          jsonWebResult = stringAdapter.fromJson(_reader)
          if (jsonWebResult == null) {
            throw Util.unexpectedNull("jsonWeb", "jsonWeb", _reader)
          }
          // Bit 8 (0x100) marks jsonWeb as supplied, and it is cleared only after the null check
          // above.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // Nullable, so a JSON null is accepted as is
          typeResult = typeAdapter.fromJson(_reader)
          // Bit 9 (0x200) is cleared even when the value is null, so an explicit null replaces
          // type's default.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // selectName leaves an unmatched name unread, so it must be skipped before skipValue
          // discards the value and anything nested in it.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // 0xfffffcbf is -1 with bits 6, 8 and 9 (0x340) cleared. Example: scanCode and type present
    // but no jsonWeb leaves 0xfffffdbf, so the reflective branch runs and jsonWeb gets its
    // default. The casts below hold because a cleared bit 8 implies a non-null jsonWeb, and
    // scanCode never becomes null.
    if (mask0 == 0xfffffcbf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ItemCode.ProductCode(
        valueType = valueTypeResult ?: throw
            Util.missingProperty("valueType", "valueType", _reader),
        rawValue = rawValueResult ?: throw
            Util.missingProperty("rawValue", "rawValue", _reader),
        valueFormat = valueFormatResult ?: throw
            Util.missingProperty("valueFormat", "valueFormat", _reader),
        noteValue = noteValueResult ?: throw
            Util.missingProperty("noteValue", "noteValue", _reader),
        favorite = favoriteResult ?: throw
            Util.missingProperty("favorite", "favorite", _reader),
        date = dateResult ?: throw
            Util.missingProperty("date", "date", _reader),
        scanCode = scanCodeResult as Boolean,
        idProduct = idProductResult ?: throw
            Util.missingProperty("idProduct", "idProduct", _reader),
        jsonWeb = jsonWebResult as String,
        type = typeResult
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: ItemCode.ProductCode::class.java
          .getDeclaredConstructor(CodeTypeModel::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0 and a null marker. newInstance
      // wraps any exception the constructor throws in InvocationTargetException.
      return localConstructor.newInstance(
        valueTypeResult ?: throw
            Util.missingProperty("valueType", "valueType", _reader),
        rawValueResult ?: throw
            Util.missingProperty("rawValue", "rawValue", _reader),
        valueFormatResult ?: throw
            Util.missingProperty("valueFormat", "valueFormat", _reader),
        noteValueResult ?: throw
            Util.missingProperty("noteValue", "noteValue", _reader),
        favoriteResult ?: throw
            Util.missingProperty("favorite", "favorite", _reader),
        dateResult ?: throw
            Util.missingProperty("date", "date", _reader),
        scanCodeResult,
        idProductResult ?: throw
            Util.missingProperty("idProduct", "idProduct", _reader),
        jsonWebResult,
        typeResult,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Key order is fixed here, not taken from any input. A null value throws, so callers that need
   * null support must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ItemCode.ProductCode?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valueType")
    valueTypeAdapter.toJson(writer, value_.valueType)
    writer.name("rawValue")
    stringAdapter.toJson(writer, value_.rawValue)
    writer.name("valueFormat")
    intAdapter.toJson(writer, value_.valueFormat)
    writer.name("noteValue")
    stringAdapter.toJson(writer, value_.noteValue)
    writer.name("favorite")
    booleanAdapter.toJson(writer, value_.favorite)
    writer.name("date")
    longAdapter.toJson(writer, value_.date)
    writer.name("scanCode")
    booleanAdapter.toJson(writer, value_.scanCode)
    writer.name("idProduct")
    stringAdapter.toJson(writer, value_.idProduct)
    writer.name("jsonWeb")
    stringAdapter.toJson(writer, value_.jsonWeb)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 42 is the result's exact length: 21 characters for the prefix, 20 for ItemCode.ProductCode and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ItemCode.ProductCode").append(')') }
}
