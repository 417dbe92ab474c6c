/*
 * Converts ItemCode.Unknown to and from a JSON object of seven fields, handing each value to the
 * adapter Moshi supplies for its type. fromJson accepts the names in any order, skips names it
 * does not know and rejects explicit nulls. It records each field it reads in a bit mask. When all
 * seven arrive it calls the constructor directly; otherwise it passes the mask to Kotlin's
 * defaults constructor, so each absent field takes its declared default. toJson always writes all
 * seven fields in one fixed order.
 */
package com.elnetra.featuremain.data

import com.elnetra.featuremain.data.ItemCode.Unknown
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemCode_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<ItemCode.Unknown>() {
  /**
   * selectName returns a name's index in this list, and the when branches in fromJson are numbered
   * by that index, so reordering names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueType", "rawValue", "valueFormat",
      "noteValue", "favorite", "date", "scanCode")

  private val valueTypeAdapter: JsonAdapter<CodeTypeModel> = moshi.adapter(CodeTypeModel::class.java, emptySet(),
      "valueType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rawValue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "valueFormat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "favorite")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "date")

  @Volatile
  private var constructorRef: Constructor<Unknown>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ItemCode.Unknown").append(')')
    }

  override fun fromJson(reader: JsonReader): Unknown {
    var valueType: CodeTypeModel? = null
    var rawValue: String? = null
    // These non-null starting values are placeholders, because the defaults constructor takes
    // primitive int, boolean and long and cannot receive null; it ignores them while the matching
    // mask bit is still set.
    var valueFormat: Int? = 0
    var noteValue: String? = null
    var favorite: Boolean? = false
    var date: Long? = 0L
    var scanCode: Boolean? = false
    // Starts with every bit set. Reading the field at constructor position i clears bit i, and a
    // bit still set tells the defaults constructor to use that parameter's default.
    var mask_ = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including a nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null here raises a JsonDataException through unexpectedNull instead of falling
          // back to the default; the same rule applies in every branch below.
          valueType = valueTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueType",
              "valueType", reader)
          mask_ = mask_ and (0x00000001.inv())
        }
        1 -> {
          rawValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawValue",
              "rawValue", reader)
          mask_ = mask_ and (0x00000002.inv())
        }
        2 -> {
          valueFormat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueFormat",
              "valueFormat", reader)
          mask_ = mask_ and (0x00000004.inv())
        }
        3 -> {
          noteValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noteValue",
              "noteValue", reader)
          mask_ = mask_ and (0x00000008.inv())
        }
        4 -> {
          favorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite",
              "favorite", reader)
          mask_ = mask_ and (0x00000010.inv())
        }
        5 -> {
          date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
          mask_ = mask_ and (0x00000020.inv())
        }
        6 -> {
          scanCode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scanCode",
              "scanCode", reader)
          mask_ = mask_ and (0x00000040.inv())
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with only the low seven bits cleared. Reading all seven fields clears 0x01
    // through 0x40 and gives exactly this value. If date is missing, bit 0x20 stays set and the
    // defaults path is taken instead.
    if (mask_ == 0xffffff80.toInt()) {
      // All parameters present, invoke the constructor.
      @Suppress("UNCHECKED_CAST")
      return Unknown( 
          valueType = valueType as CodeTypeModel,
          rawValue = rawValue as String,
          valueFormat = valueFormat!!,
          noteValue = noteValue as String,
          favorite = favorite!!,
          date = date!!,
          scanCode = scanCode!!,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Unknown> = this.constructorRef ?:
          Unknown::class.java.getDeclaredConstructor(CodeTypeModel::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup asks for the seven property types in constructor order, then an int mask and
        // the marker class, which is the signature Kotlin generates for a constructor with default
        // values.
        this.constructorRef = it }
      // mask_ fills the int mask parameter and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          valueType,
          rawValue,
          valueFormat,
          noteValue,
          favorite,
          date,
          scanCode,
          mask_,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Unknown?) {
    // A top-level null is refused here; a caller that needs nulls must use the nullSafe wrapper
    // named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all seven fields, so reading this output back through fromJson clears every bit and
    // takes the direct constructor path.
    writer.beginObject()
    writer.name("valueType")
    valueTypeAdapter.toJson(writer, value.valueType)
    writer.name("rawValue")
    stringAdapter.toJson(writer, value.rawValue)
    writer.name("valueFormat")
    intAdapter.toJson(writer, value.valueFormat)
    writer.name("noteValue")
    stringAdapter.toJson(writer, value.noteValue)
    writer.name("favorite")
    booleanAdapter.toJson(writer, value.favorite)
    writer.name("date")
    longAdapter.toJson(writer, value.date)
    writer.name("scanCode")
    booleanAdapter.toJson(writer, value.scanCode)
    writer.endObject()
  }
}
