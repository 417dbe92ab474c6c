/*
 * Converts ItemCode.UrlCode to and from a JSON object of ten fields. Seven fields are required:
 * valueType, rawValue, valueFormat, noteValue, favorite, date and url. A missing one raises an
 * error, whichever constructor path is taken. scanCode, nameUrl and type are the only fields
 * tracked in the bit mask, and when any of them is absent the defaults constructor supplies its
 * default. The JSON name "url" carries the property nameUrl and "nameUrl" carries url, and both
 * reading and writing follow that mapping.
 */
package com.elnetra.featuremain.data

import com.elnetra.featuremain.data.ItemCode.UrlCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemCode_UrlCodeJsonAdapter(moshi: Moshi) : JsonAdapter<UrlCode>() {
  /**
   * selectName indexes follow this order. Index 7 ("url") is stored into nameUrl and index 8
   * ("nameUrl") into url, matching the names toJson writes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueType", "rawValue", "valueFormat",
      "noteValue", "favorite", "date", "scanCode", "url", "nameUrl", "type")

  private val valueTypeAdapter: JsonAdapter<CodeTypeModel> = moshi.adapter(CodeTypeModel::class.java, emptySet(),
      "valueType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rawValue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "valueFormat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "favorite")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "date")

  /**
   * Used for nameUrl and type. Unlike stringAdapter, an explicit JSON null passes through as null
   * instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "nameUrl")

  @Volatile
  private var constructorRef: Constructor<UrlCode>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ItemCode.UrlCode").append(')')
    }

  override fun fromJson(reader: JsonReader): UrlCode {
    var valueType: CodeTypeModel? = null
    var rawValue: String? = null
    // The required fields start as null so their absence can be detected after the loop. They
    // never clear a mask bit, because they have no default to fall back on.
    var valueFormat: Int? = null
    var noteValue: String? = null
    var favorite: Boolean? = null
    var date: Long? = null
    // scanCode starts as false only because the defaults constructor takes a primitive boolean;
    // the value is ignored while bit 0x40 is set.
    var scanCode: Boolean? = false
    var nameUrl: String? = null
    var url: String? = null
    var type: String? = null
    // Only bits 6, 7 and 9 are ever cleared, matching scanCode, nameUrl and type at those
    // constructor positions.
    var mask_ = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          valueType = valueTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueType",
              "valueType", reader)
        }
        1 -> {
          rawValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawValue",
              "rawValue", reader)
        }
        2 -> {
          valueFormat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueFormat",
              "valueFormat", reader)
        }
        3 -> {
          noteValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noteValue",
              "noteValue", reader)
        }
        4 -> {
          favorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite",
              "favorite", reader)
        }
        5 -> {
          date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        }
        6 -> {
          scanCode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scanCode",
              "scanCode", reader)
          mask_ = mask_ and (0x00000040.inv())
        }
        7 -> {
          // An explicit null is kept and still clears bit 7, so a JSON null overrides the default
          // with null.
          nameUrl = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and (0x00000080.inv())
        }
        8 -> {
          // Here and in the later missingProperty calls, the error names property url with JSON
          // name "nameUrl", following the swapped name mapping.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "nameUrl",
              reader)
        }
        9 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and (0x00000200.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffd3f is -1 with 0x40, 0x80 and 0x200 cleared (0x2C0 in all), so it matches only when
    // scanCode, nameUrl and type were all read. Even on this direct path, each required field is
    // checked and missingProperty raises a JsonDataException naming the absent one.
    if (mask_ == 0xfffffd3f.toInt()) {
      // All parameters present, invoke the constructor.
      @Suppress("UNCHECKED_CAST")
      return UrlCode( 
          valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue = rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat = valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat",
              reader),
          noteValue = noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          scanCode = scanCode!!,
          nameUrl = nameUrl,
          url = url ?: throw Util.missingProperty("url", "nameUrl", reader),
          type = type,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UrlCode> = this.constructorRef ?:
          UrlCode::class.java.getDeclaredConstructor(CodeTypeModel::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The cached constructor takes the ten property types in constructor order, with nameUrl
        // before url, followed by the int mask and the marker class.
        this.constructorRef = it }
      // Required arguments are checked before the reflective call. For example, JSON without
      // scanCode but with nameUrl and type gives mask 0xfffffd7f, so scanCode takes its default
      // while the read nameUrl and type are used.
      return localConstructor.newInstance(
          valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
          noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date ?: throw Util.missingProperty("date", "date", reader),
          scanCode,
          nameUrl,
          url ?: throw Util.missingProperty("url", "nameUrl", reader),
          type,
          mask_,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UrlCode?) {
    // A top-level null is refused; callers needing nulls wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    // Writes nameUrl under "url" and url under "nameUrl", mirroring branches 7 and 8 of fromJson,
    // so a round trip returns each value to the same property.
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.nameUrl)
    writer.name("nameUrl")
    stringAdapter.toJson(writer, value.url)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
