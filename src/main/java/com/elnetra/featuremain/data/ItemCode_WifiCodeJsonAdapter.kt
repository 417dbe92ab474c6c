/*
 * Converts ItemCode.WifiCode to and from a JSON object of eleven fields. Nine are required and
 * fail with a named error when missing: the seven common ones other than scanCode, plus SSID,
 * password and encryptionType. Only scanCode and type may be absent, and the bit mask records
 * whether they were read. If both were read, fromJson calls the constructor directly; otherwise it
 * calls the cached defaults constructor with the mask. toJson writes every field under its
 * property name in constructor order.
 */
package com.elnetra.featuremain.data

import com.elnetra.featuremain.data.ItemCode.WifiCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemCode_WifiCodeJsonAdapter(moshi: Moshi) : JsonAdapter<WifiCode>() {
  /**
   * Indexes 0 to 10 follow this order and drive the when branches in fromJson. "SSID" is matched
   * exactly as written, in upper case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("valueType", "rawValue", "valueFormat",
      "noteValue", "favorite", "date", "scanCode", "SSID", "password", "encryptionType", "type")

  private val valueTypeAdapter: JsonAdapter<CodeTypeModel> = moshi.adapter(CodeTypeModel::class.java, emptySet(),
      "valueType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rawValue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "valueFormat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "favorite")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "date")

  /**
   * Only type uses this adapter, so type is the only field that accepts an explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<WifiCode>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ItemCode.WifiCode").append(')')
    }

  override fun fromJson(reader: JsonReader): WifiCode {
    var valueType: CodeTypeModel? = null
    var rawValue: String? = null
    var valueFormat: Int? = null
    var noteValue: String? = null
    var favorite: Boolean? = null
    var date: Long? = null
    // Starts as false only because the defaults constructor takes a primitive boolean here; the
    // value is ignored while bit 0x40 stays set.
    var scanCode: Boolean? = false
    var ssid: String? = null
    var password: String? = null
    // encryptionType is a required Int and starts as null, so its absence can be detected after
    // the loop; a value that is not a JSON number makes intAdapter throw.
    var encryptionType: Int? = null
    var type: String? = null
    // Only bit 6 (scanCode) and bit 10 (type) are ever cleared. The other nine parameters have no
    // default and are checked for presence instead.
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
          // Stored in the local ssid and passed as the SSID constructor parameter; error messages
          // use "SSID" for both the property and the JSON name.
          ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("SSID", "SSID", reader)
        }
        8 -> {
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        9 -> {
          encryptionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionType",
              "encryptionType", reader)
        }
        10 -> {
          // An explicit null is kept and still clears bit 10, so null overrides the default for
          // type.
          type = nullableStringAdapter.fromJson(reader)
          mask_ = mask_ and (0x00000400.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffbbf is -1 with 0x40 and 0x400 cleared, so it matches only when both scanCode and type
    // were read. On this path each required field is still checked, and the first one missing
    // raises a JsonDataException naming it.
    if (mask_ == 0xfffffbbf.toInt()) {
      // All parameters present, invoke the constructor.
      @Suppress("UNCHECKED_CAST")
      return WifiCode( 
          valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue = rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat = valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat",
              reader),
          noteValue = noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date = date ?: throw Util.missingProperty("date", "date", reader),
          scanCode = scanCode!!,
          SSID = ssid ?: throw Util.missingProperty("SSID", "SSID", reader),
          password = password ?: throw Util.missingProperty("password", "password", reader),
          encryptionType = encryptionType ?: throw Util.missingProperty("encryptionType",
              "encryptionType", reader),
          type = type,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WifiCode> = this.constructorRef ?:
          WifiCode::class.java.getDeclaredConstructor(CodeTypeModel::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caches the constructor whose parameters are the eleven property types in constructor
        // order, with encryptionType as a primitive int at position 9, followed by the int mask
        // and the marker class.
        this.constructorRef = it }
      // For example, JSON that has scanCode but no type leaves mask 0xffffffbf, so bit 0x400 makes
      // the constructor use type's default. JSON missing password throws before this call is
      // reached.
      return localConstructor.newInstance(
          valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
          rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
          valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
          noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
          favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
          date ?: throw Util.missingProperty("date", "date", reader),
          scanCode,
          ssid ?: throw Util.missingProperty("SSID", "SSID", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          encryptionType ?: throw Util.missingProperty("encryptionType", "encryptionType", reader),
          type,
          mask_,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WifiCode?) {
    // A top-level null is refused; nullable values need the nullSafe wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all eleven fields. Output from this method has both optional fields present, so
    // reading it back takes the direct constructor path.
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
    writer.name("SSID")
    stringAdapter.toJson(writer, value.SSID)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("encryptionType")
    intAdapter.toJson(writer, value.encryptionType)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
