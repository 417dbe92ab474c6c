/*
 * Reads and writes EventCode as a flat JSON object with thirteen keys, sharing one Moshi adapter
 * per value type across calls. fromJson collects each recognised value in a local and tracks in a
 * bit mask whether the defaulted parameters scanCode and type appeared. Once the object is closed,
 * it calls the EventCode constructor directly when both appeared. Otherwise it uses the synthetic
 * defaults constructor, found by reflection and cached in constructorRef. toJson writes all
 * thirteen keys in the options order.
 */
package com.elnetra.featuremain.data

import com.elnetra.featuremain.data.ItemCode.EventCode
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ItemCode_EventCodeJsonAdapter(moshi: Moshi) : JsonAdapter<EventCode>() {
    /**
     * Each name's index is what selectName returns and what the when branches match; type sits at
     * index 12, which is why its mask bit is 12.
     */
    private val options: Options = Options.of("valueType", "rawValue", "valueFormat", "noteValue",
            "favorite", "date", "scanCode", "summary", "description", "location", "startTime",
            "endTime", "type")

    private val codeTypeModelAdapter: JsonAdapter<CodeTypeModel> =
            moshi.adapter(CodeTypeModel::class.java, emptySet(), "valueType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rawValue")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "valueFormat")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "favorite")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "date")

    /**
     * Separate from stringAdapter because the type branch accepts a null result, making type the
     * only String here that may be null.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    @Volatile
    private var constructorRef: Constructor<EventCode>? = null

    override fun fromJson(reader: JsonReader): EventCode {
        var valueType: CodeTypeModel? = null
        var rawValue: String? = null
        var valueFormat: Int? = null
        var noteValue: String? = null
        var favorite: Boolean? = null
        var date: Long? = null
        // Starts as false so a non-null Boolean reaches the reflective constructor; when the key
        // is absent, bit 6 stays set and EventCode's default wins.
        var scanCode: Boolean? = false
        var summary: String? = null
        var description: String? = null
        var location: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var type: String? = null
        // All bits start set, meaning "use default"; only bit 6 (scanCode) and bit 12 (type) are
        // ever cleared here.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped, name and whole value, keeping the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property throws at once; a duplicated key
                // keeps its last value.
                0 -> valueType = codeTypeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("valueType", "valueType", reader)
                1 -> rawValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rawValue", "rawValue", reader)
                2 -> valueFormat = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("valueFormat", "valueFormat", reader)
                3 -> noteValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("noteValue", "noteValue", reader)
                4 -> favorite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("favorite", "favorite", reader)
                5 -> date = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                6 -> {
                    scanCode = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scanCode", "scanCode", reader)
                    // Clears bit 6: -1 and 0xffffffbf gives 0xffffffbf.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> summary = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("summary", "summary", reader)
                8 -> description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                9 -> location = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("location", "location", reader)
                10 -> startTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                11 -> endTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                12 -> {
                    // An explicit null is kept and still clears bit 12, so null overrides the
                    // default.
                    type = typeAdapter.fromJson(reader)
                    // Clears bit 12; if scanCode was also read, mask becomes 0xffffefbf.
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // Both defaulted properties (scanCode, type) were present: call the constructor directly
        if (mask == 0xffffefbf.toInt()) {
            // Runs only when mask equals 0xffffefbf, so both defaulted keys were present; any
            // other missing property throws Util.missingProperty.
            @Suppress("UNCHECKED_CAST")
            return EventCode(
                    valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
                    rawValue = rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
                    valueFormat = valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
                    noteValue = noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
                    favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
                    date = date ?: throw Util.missingProperty("date", "date", reader),
                    scanCode = scanCode as Boolean,
                    summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
                    description = description ?: throw Util.missingProperty("description", "description", reader),
                    location = location ?: throw Util.missingProperty("location", "location", reader),
                    startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                    endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                    type = type
            )
        }
        // Must mirror EventCode's defaults constructor: thirteen property types, Int mask, then
        // the marker. Example: JSON with neither scanCode nor type leaves mask at -1, so both
        // defaults apply.
        val localConstructor: Constructor<EventCode> = this.constructorRef ?:
                EventCode::class.java.getDeclaredConstructor(CodeTypeModel::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Same required-property checks as the direct call, followed by mask and a null for the
        // marker slot.
        return localConstructor.newInstance(
                valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
                rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
                valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
                noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
                favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                scanCode,
                summary ?: throw Util.missingProperty("summary", "summary", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                location ?: throw Util.missingProperty("location", "location", reader),
                startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                type,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: EventCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are written, so output read back takes the direct constructor path.
        writer.beginObject()
        writer.name("valueType")
        codeTypeModelAdapter.toJson(writer, value_.valueType)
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
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("startTime")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Label shown when this adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ItemCode.EventCode)"
    }
}
