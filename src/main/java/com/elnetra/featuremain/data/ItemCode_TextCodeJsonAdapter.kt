/*
 * Converts ItemCode.TextCode to and from a nine-field JSON object with Moshi. fromJson reads
 * fields in any order and throws on an explicit null for non-null properties. It clears a mask0
 * bit when either defaulted parameter, scanCode or type, arrives. Only when both arrive is the
 * constructor called by name; otherwise the default-argument constructor is called reflectively
 * and kept in constructorRef for reuse. toJson writes each property through the same delegates.
 */
package com.elnetra.featuremain.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemCode_TextCodeJsonAdapter(moshi: Moshi) :
  JsonAdapter<ItemCode.TextCode>() {
  @Volatile
  private var constructorRef:
      Constructor<ItemCode.TextCode>? = null

  /**
   * Positions 0 to 8 here are the selectName results handled in fromJson, so reordering this list
   * requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "valueType", "rawValue", "valueFormat", "noteValue", "favorite", "date", "scanCode", "content",
    "type"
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
   * A separate String delegate used only for type, whose branch accepts null.
   */
  private val typeAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): ItemCode.TextCode {
    var _reader = reader
    var valueTypeResult: CodeTypeModel? = null
    // -1 sets every bit. Bit 6 is cleared for scanCode and bit 8 for type, and the bits still set
    // tell the default-argument constructor which defaults to apply.
    var mask0 = -1
    var rawValueResult: String? = null
    var valueFormatResult: Int? = null
    var noteValueResult: String? = null
    var favoriteResult: Boolean? = null
    var dateResult: Long? = null
    // A primitive boolean parameter cannot receive null through newInstance, so this placeholder
    // stays false until the field is read. While bit 6 is set, the constructor replaces it with
    // the default.
    var scanCodeResult: Boolean? = false
    var contentResult: String? = null
    var typeResult: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          valueTypeResult = valueTypeAdapter.fromJson(_reader)
          // A null written in the JSON is rejected here at once. A field that never appears is
          // caught after the loop by missingProperty.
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
          // content, at position 7, has no default, so it clears no mask bit and must appear.
          contentResult = stringAdapter.fromJson(_reader)
          if (contentResult == null) {
            throw Util.unexpectedNull("content", "content", _reader)
          }
        }
        8 -> {
          // Nullable, so a JSON null is accepted as is
          typeResult = typeAdapter.fromJson(_reader)
          // Clears bit 8 (0x100) even when the value is null, so an explicit null overrides type's
          // default.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // selectName does not consume an unmatched name, so skipName must run before skipValue
          // drops the value.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // 0xfffffebf is -1 without 0x140, that is, bits 6 and 8. Example: JSON with scanCode but no
    // type gives 0xfffffeff, so the reflective branch runs and type falls back to its default. An
    // empty object also takes that branch and then fails on the missing valueType.
    if (mask0 == 0xfffffebf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ItemCode.TextCode(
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
        content = contentResult ?: throw
            Util.missingProperty("content", "content", _reader),
        type = typeResult
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: ItemCode.TextCode::class.java
          .getDeclaredConstructor(CodeTypeModel::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The argument list mirrors the constructor looked up above: nine properties, then mask0,
      // then null for the marker. Exceptions thrown inside the constructor arrive wrapped in
      // InvocationTargetException.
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
        contentResult ?: throw
            Util.missingProperty("content", "content", _reader),
        typeResult,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Output keys follow this fixed order whatever order the input had. Passing null throws
   * NullPointerException, which wrapping the adapter in nullSafe() avoids.
   */
  override fun toJson(writer: JsonWriter, value_: ItemCode.TextCode?) {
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
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 39 is the exact output length: 21 for the prefix, 17 for ItemCode.TextCode and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ItemCode.TextCode").append(')') }
}
