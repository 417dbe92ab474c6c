/*
 * Converts ItemCode.SMSCode to and from an eleven-field JSON object with Moshi. fromJson collects
 * fields in any order and throws on explicit nulls for non-null properties. It uses mask0 to note
 * which defaulted parameters (scanCode, name, type) appeared; phone and body have no default and
 * must be present. With all three defaulted fields present, the constructor is called directly;
 * otherwise the default-argument constructor is found by reflection once and cached. toJson writes
 * every property back in a fixed order.
 */
package com.elnetra.featuremain.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemCode_SMSCodeJsonAdapter(moshi: Moshi) :
  JsonAdapter<ItemCode.SMSCode>() {
  @Volatile
  private var constructorRef:
      Constructor<ItemCode.SMSCode>? = null

  /**
   * The index in this list is what selectName returns; 9 is name and 10 is type, matching the
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "valueType", "rawValue", "valueFormat", "noteValue", "favorite", "date", "scanCode", "phone",
    "body", "name", "type"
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

  /**
   * Used for name and type, whose branches store whatever it returns, null included. phone and
   * body go through stringAdapter and are null-checked.
   */
  private val nameAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): ItemCode.SMSCode {
    var _reader = reader
    var valueTypeResult: CodeTypeModel? = null
    // Each bit starts set. Reading scanCode, name or type clears bit 6, 9 or 10, and a bit left
    // set tells the default-argument constructor to fill in that parameter's default.
    var mask0 = -1
    var rawValueResult: String? = null
    var valueFormatResult: Int? = null
    var noteValueResult: String? = null
    var favoriteResult: Boolean? = null
    var dateResult: Long? = null
    // Starts false so the reflective call can unbox it into the primitive boolean parameter. The
    // constructor disregards it while bit 6 is set.
    var scanCodeResult: Boolean? = false
    var phoneResult: String? = null
    var bodyResult: String? = null
    var nameResult: String? = null
    var typeResult: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          valueTypeResult = valueTypeAdapter.fromJson(_reader)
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
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // phone, at position 7, is required: it has no mask bit, and its absence ends in
          // missingProperty after the loop.
          phoneResult = stringAdapter.fromJson(_reader)
          if (phoneResult == null) {
            throw Util.unexpectedNull("phone", "phone", _reader)
          }
        }
        8 -> {
          bodyResult = stringAdapter.fromJson(_reader)
          if (bodyResult == null) {
            throw Util.unexpectedNull("body", "body", _reader)
          }
        }
        9 -> {
          // Nullable, so a JSON null is accepted as is
          nameResult = nameAdapter.fromJson(_reader)
          // Bit 9 (0x200): an explicit null name still counts as supplied and overrides the
          // default.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // Nullable, so a JSON null is accepted as is
          typeResult = nameAdapter.fromJson(_reader)
          // Bit 10 (0x400) tracks type the same way, so a null type also replaces its default.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // selectName leaves an unknown name unread, so skipName consumes it first. skipValue
          // then drops the whole value, nested content included.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // 0xfffff9bf is -1 minus 0x640, that is, bits 6, 9 and 10. Example: scanCode and name present
    // but no type gives 0xfffffbbf, so the reflective branch runs and type takes its default. A
    // duplicate key leaves the mask unchanged, since clearing a bit twice does nothing.
    if (mask0 == 0xfffff9bf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ItemCode.SMSCode(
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
        phone = phoneResult ?: throw
            Util.missingProperty("phone", "phone", _reader),
        body = bodyResult ?: throw
            Util.missingProperty("body", "body", _reader),
        name = nameResult,
        type = typeResult
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: ItemCode.SMSCode::class.java
          .getDeclaredConstructor(CodeTypeModel::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments are positional: the eleven properties in declaration order, then mask0 and null
      // for the marker parameter. Required properties still throw missingProperty before the call
      // is made.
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
        phoneResult ?: throw
            Util.missingProperty("phone", "phone", _reader),
        bodyResult ?: throw
            Util.missingProperty("body", "body", _reader),
        nameResult,
        typeResult,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all eleven keys, passing name and type to nameAdapter even when they are null. A null
   * SMSCode throws unless this adapter is wrapped in nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ItemCode.SMSCode?) {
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
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("type")
    nameAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 38 is exactly the built length: 21 for the prefix, 16 for ItemCode.SMSCode and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ItemCode.SMSCode").append(')') }
}
