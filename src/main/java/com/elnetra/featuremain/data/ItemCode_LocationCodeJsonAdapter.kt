/*
 * Converts ItemCode.LocationCode to and from a JSON object that has one property per constructor
 * parameter. fromJson matches each key to an options index and reads the value with the per-type
 * adapter held in a field. It also records in mask0 which of the two tracked defaulted parameters,
 * scanCode and type, were present. Once the object closes, the mask selects either the primary
 * constructor or a reflective defaults constructor, which is looked up once and cached in
 * constructorRef. toJson writes all ten properties back in one fixed order.
 */
package com.elnetra.featuremain.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemCode_LocationCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemCode.LocationCode>() {
  /**
   * The when branches in fromJson match on index order here: position 0 is valueType and position
   * 9 is type. Adding, removing or reordering a name means renumbering those branches.
   */
  private val options: Options = Options.of("valueType", "rawValue",
      "valueFormat", "noteValue", "favorite", "date", "scanCode", "lat", "lng", "type")

  private val valueTypeAdapter: JsonAdapter<CodeTypeModel> =
      moshi.adapter(CodeTypeModel::class.java, emptySet(), "valueType")

  /**
   * One String adapter reads and writes rawValue, noteValue, lat and lng; type has its own
   * typeAdapter field.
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

  @Volatile
  private var constructorRef: Constructor<ItemCode.LocationCode>? = null

  /**
   * Reads one JSON object. Every property except scanCode and type must appear with a non-null
   * value, or a JsonDataException naming the property and the reader's path is thrown. If a key
   * repeats, its later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ItemCode.LocationCode {
    var valueType: CodeTypeModel? = null
    var rawValue: String? = null
    var valueFormat: Int? = null
    var noteValue: String? = null
    var favorite: Boolean? = null
    var date: Long? = null
    // Starts as false, not null, so the defaults-constructor call can pass a Boolean when the key
    // is absent; because bit 6 stays set in that case, the constructor applies its declared
    // default instead.
    var scanCode: Boolean? = false
    var lat: String? = null
    var lng: String? = null
    var type: String? = null
    // All 32 bits start set. Reading scanCode clears bit 6 (0x40) and reading type clears bit 9
    // (0x200), matching those parameters' positions in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 for a key not in options, so the name and its whole value,
          // nested content included, are consumed and dropped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here through unexpectedNull, while an absent key is
          // only caught after endObject through missingProperty.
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
          lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        }
        8 -> {
          lng = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
        }
        9 -> {
          // There is no null check here. An explicit "type": null is accepted and still clears bit
          // 9, so the constructor gets null rather than its default.
          type = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffdbf is -1 with bits 6 and 9 cleared (0x240). Example: an object containing both
    // scanCode and type ends with exactly this value; one that omits type ends at 0xffffffbf and
    // takes the else branch.
    if (mask0 == 0xfffffdbf.toInt()) {
      // All parameters with defaults were read, so the primary constructor is called directly.
      return ItemCode.LocationCode(
          valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue = rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat = valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat",
              reader),
          noteValue = noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          scanCode = scanCode as Boolean,
          lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
          lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
          type = type
      )
    } else {
      // Missing defaulted parameters go through the synthetic defaults constructor and the mask.
      val localConstructor = this.constructorRef ?:
      ItemCode.LocationCode::class.java.getDeclaredConstructor(CodeTypeModel::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { this.constructorRef = it }
      // After the ten property values come mask0, whose set bits make the constructor use defaults
      // for those positions, and null for the DefaultConstructorMarker parameter.
      return localConstructor.newInstance(
          valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
          noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date ?: throw Util.missingProperty("date", "date", reader),
          scanCode,
          lat ?: throw Util.missingProperty("lat", "lat", reader),
          lng ?: throw Util.missingProperty("lng", "lng", reader),
          type,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected instead of being written as JSON null; callers that need nulls wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ItemCode.LocationCode?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The properties are written in a fixed order, whatever order they were read in. type is
    // passed even when null.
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
    writer.name("lat")
    stringAdapter.toJson(writer, value.lat)
    writer.name("lng")
    stringAdapter.toJson(writer, value.lng)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 characters for "GeneratedJsonAdapter(", 21 for
   * "ItemCode.LocationCode" and 1 for ")".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ItemCode.LocationCode").append(')')
    }
}
