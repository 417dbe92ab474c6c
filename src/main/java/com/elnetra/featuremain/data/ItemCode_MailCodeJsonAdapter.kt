/*
 * Converts ItemCode.MailCode to and from a JSON object with eleven properties. The first seven
 * names are the same as in the other ItemCode adapters here, and address, subject and body follow.
 * fromJson matches each key by options index, reads it through a per-type adapter and tracks
 * scanCode and type in a bit mask. After endObject it either calls the primary constructor or
 * reflectively calls the defaults constructor, cached in constructorRef. toJson mirrors the read
 * path with a fixed write order.
 */
package com.elnetra.featuremain.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemCode_MailCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemCode.MailCode>() {
  /**
   * Eleven names, indexed 0 to 10. The when branches in fromJson depend on this order, so type is
   * index 10 here, not 9 as in the location and phone adapters.
   */
  private val options: Options = Options.of("valueType", "rawValue",
      "valueFormat", "noteValue", "favorite", "date", "scanCode", "address", "subject", "body",
      "type")

  private val valueTypeAdapter: JsonAdapter<CodeTypeModel> =
      moshi.adapter(CodeTypeModel::class.java, emptySet(), "valueType")

  /**
   * Shared by rawValue, noteValue, address, subject and body.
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
   * Cached after the first lookup so later reads that hit the defaults path skip reflection. The
   * volatile write lets other threads see it, though two threads racing on the first call may each
   * look it up once.
   */
  @Volatile
  private var constructorRef: Constructor<ItemCode.MailCode>? = null

  /**
   * Reads one object. Nine properties are required and non-null; scanCode and type may be missing.
   * A JSON null for any of the nine throws at the point it is read, and an absent one throws after
   * the object is closed.
   */
  override fun fromJson(reader: JsonReader): ItemCode.MailCode {
    var valueType: CodeTypeModel? = null
    var rawValue: String? = null
    var valueFormat: Int? = null
    var noteValue: String? = null
    var favorite: Boolean? = null
    var date: Long? = null
    // Initialized to false so the reflective call has a Boolean to pass even when scanCode never
    // appears.
    var scanCode: Boolean? = false
    var address: String? = null
    var subject: String? = null
    var body: String? = null
    var type: String? = null
    // Starts as -1 with all bits set. Clearing a bit marks a defaulted parameter as supplied: bit
    // 6 (0x40) for scanCode and bit 10 (0x400) for type, matching their positions among the eleven
    // parameters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not in options are skipped together with their values, so extra fields
          // in the input do not cause a failure.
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
          // An empty string passes this check; only a JSON null triggers unexpectedNull.
          address =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
        }
        8 -> {
          subject =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject", "subject", reader)
        }
        9 -> {
          body =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
        }
        10 -> {
          // The value is stored without a null check, so "type": null counts as supplied and
          // clears bit 10, which overrides the constructor default with null.
          type = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffbbf is -1 minus 0x440, reached only when both scanCode and type were read. Example:
    // if only scanCode appears, bit 10 stays set, mask0 equals 0xfffffbff, and the else branch is
    // taken.
    if (mask0 == 0xfffffbbf.toInt()) {
      // All parameters with defaults were read, so the primary constructor is called directly.
      return ItemCode.MailCode(
          valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue = rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat = valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat",
              reader),
          noteValue = noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          scanCode = scanCode as Boolean,
          address = address ?: throw Util.missingProperty("address", "address", reader),
          subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
          body = body ?: throw Util.missingProperty("body", "body", reader),
          type = type
      )
    } else {
      // Missing defaulted parameters go through the synthetic defaults constructor and the mask.
      val localConstructor = this.constructorRef ?:
      ItemCode.MailCode::class.java.getDeclaredConstructor(CodeTypeModel::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { this.constructorRef = it }
      // The lookup above lists the eleven property types, then int for the mask, then the marker
      // class; this list must match the constructor exactly or getDeclaredConstructor throws
      // NoSuchMethodException. The call passes values in the same order, with mask0 and then null
      // for the marker.
      return localConstructor.newInstance(
          valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
          noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date ?: throw Util.missingProperty("date", "date", reader),
          scanCode,
          address ?: throw Util.missingProperty("address", "address", reader),
          subject ?: throw Util.missingProperty("subject", "subject", reader),
          body ?: throw Util.missingProperty("body", "body", reader),
          type,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws NullPointerException instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ItemCode.MailCode?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven names are written in options order, so output read back by fromJson supplies
    // scanCode and type and reaches the primary-constructor branch.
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
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("subject")
    stringAdapter.toJson(writer, value.subject)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for "ItemCode.MailCode"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ItemCode.MailCode").append(')')
    }
}
