/*
 * Converts ItemCode.PhoneCode to and from a JSON object with ten properties, ending with name,
 * phone and type. fromJson reads keys by options index through per-type adapters and, unlike the
 * location and mail adapters, tracks three defaulted parameters in mask0: scanCode, name and type.
 * The final mask chooses between the primary constructor and the reflective defaults constructor
 * cached in constructorRef. toJson writes every property in one fixed order.
 */
package com.elnetra.featuremain.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemCode_PhoneCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemCode.PhoneCode>() {
  /**
   * The branch indices in fromJson follow this order: name is 7, phone is 8 and type is 9.
   */
  private val options: Options = Options.of("valueType", "rawValue",
      "valueFormat", "noteValue", "favorite", "date", "scanCode", "name", "phone", "type")

  private val valueTypeAdapter: JsonAdapter<CodeTypeModel> =
      moshi.adapter(CodeTypeModel::class.java, emptySet(), "valueType")

  /**
   * Used for rawValue, noteValue, name and phone.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rawValue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "valueFormat")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "favorite")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "date")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Holds the defaults constructor once it has been looked up, so reflection runs at most once per
   * adapter except when threads race on the first call.
   */
  @Volatile
  private var constructorRef: Constructor<ItemCode.PhoneCode>? = null

  /**
   * Reads one object. valueType, rawValue, valueFormat, noteValue, favorite, date and phone are
   * required and non-null; scanCode, name and type may be missing. A repeated key keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): ItemCode.PhoneCode {
    var valueType: CodeTypeModel? = null
    var rawValue: String? = null
    var valueFormat: Int? = null
    var noteValue: String? = null
    var favorite: Boolean? = null
    var date: Long? = null
    var scanCode: Boolean? = false
    var name: String? = null
    var phone: String? = null
    var type: String? = null
    // Every bit starts set. Bit 6 (0x40) tracks scanCode, bit 7 (0x80) tracks name and bit 9
    // (0x200) tracks type; a bit still set after reading tells the defaults constructor to use the
    // declared default for that position.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed along with their values and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          valueType =
              valueTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueType", "valueType",
                  reader)
        }
        1 -> {
          rawValue =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawValue", "rawValue",
                  reader)
        }
        2 -> {
          valueFormat =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueFormat", "valueFormat",
                  reader)
        }
        3 -> {
          noteValue =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noteValue", "noteValue",
                  reader)
        }
        4 -> {
          favorite =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite", "favorite",
                  reader)
        }
        5 -> {
          date =
              longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        }
        6 -> {
          scanCode =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scanCode", "scanCode",
                  reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          // name rejects JSON null above, but unlike phone its absence is not an error: bit 7
          // stays set and the constructor default applies.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          phone =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
        }
        9 -> {
          // There is no null check, so an explicit "type": null clears bit 9 and reaches the
          // constructor as null.
          type = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffd3f is -1 minus 0x2c0 (0x200 + 0x80 + 0x40), meaning scanCode, name and type were all
    // read. In that case the casts on scanCode and name cannot fail, because each bit is cleared
    // only after a non-null read. Example: omitting name leaves 0xfffffdbf and goes to the else
    // branch.
    if (mask0 == 0xfffffd3f.toInt()) {
      // All parameters with defaults were read, so the primary constructor is called directly.
      return ItemCode.PhoneCode(
          valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue = rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat = valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat",
              reader),
          noteValue = noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          scanCode = scanCode as Boolean,
          name = name as String,
          phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
          type = type
      )
    } else {
      // Missing defaulted parameters go through the synthetic defaults constructor and the mask.
      val localConstructor = this.constructorRef ?:
      ItemCode.PhoneCode::class.java.getDeclaredConstructor(CodeTypeModel::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { this.constructorRef = it }
      // name may be null here, and mask0 still has bit 7 set in that case. The final null fills
      // the DefaultConstructorMarker parameter.
      return localConstructor.newInstance(
          valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
          noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date ?: throw Util.missingProperty("date", "date", reader),
          scanCode,
          name,
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          type,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value; nullSafe() is needed to write nullable PhoneCode values.
   */
  override fun toJson(writer: JsonWriter, value: ItemCode.PhoneCode?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The ten properties are written in options order, including type when it is null.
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
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 40 is the exact length: 21 characters for "GeneratedJsonAdapter(", 18 for "ItemCode.PhoneCode"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ItemCode.PhoneCode").append(')')
    }
}
