/*
 * Reads and writes ContactCode as a flat JSON object with seventeen keys, using per-type Moshi
 * adapters fetched once when the adapter is built. fromJson collects each recognised value in a
 * local and records in a bit mask whether the two defaulted parameters, scanCode and type,
 * appeared. After the object is closed, it calls the ContactCode constructor directly when both
 * appeared. Otherwise it uses Kotlin's synthetic defaults constructor, looked up by reflection and
 * cached in constructorRef. toJson writes the same keys in the same order.
 */
package com.elnetra.featuremain.data

import com.elnetra.featuremain.data.ItemCode.ContactCode
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ItemCode_ContactCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ContactCode>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; reordering names without renumbering the branches puts values into the
     * wrong fields.
     */
    private val options: Options = Options.of("valueType", "rawValue", "valueFormat", "noteValue",
            "favorite", "date", "scanCode", "firstName", "lastName", "phone", "address", "mail",
            "organization", "url", "title", "note", "type")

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
     * Kept apart from stringAdapter because the type branch in fromJson keeps a null result
     * instead of throwing, so type is the only String here that may be null.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    @Volatile
    private var constructorRef: Constructor<ContactCode>? = null

    override fun fromJson(reader: JsonReader): ContactCode {
        var valueType: CodeTypeModel? = null
        var rawValue: String? = null
        var valueFormat: Int? = null
        var noteValue: String? = null
        var favorite: Boolean? = null
        var date: Long? = null
        // Starts as false so a non-null Boolean can be passed to the reflective constructor; if
        // the key is absent, bit 6 of mask stays set and ContactCode's own default is used instead
        // of this value.
        var scanCode: Boolean? = false
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var address: String? = null
        var mail: String? = null
        var organization: String? = null
        var url: String? = null
        var title: String? = null
        var note: String? = null
        var type: String? = null
        // A set bit n tells the defaults constructor to use the default for parameter n; starting
        // at -1 sets every bit, and this method clears only bit 6 (scanCode) and bit 16 (type).
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For a key not in options (selectName gave -1), both the name and its whole
                    // value, nested content included, are skipped so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails at once through
                // Util.unexpectedNull; a repeated key just overwrites the earlier value.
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
                    // Clears bit 6: -1 and 0xffffffbf gives 0xffffffbf, marking scanCode as
                    // supplied.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                8 -> lastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                9 -> phone = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phone", "phone", reader)
                10 -> address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                11 -> mail = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mail", "mail", reader)
                12 -> organization = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("organization", "organization", reader)
                13 -> url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                14 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                15 -> note = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("note", "note", reader)
                16 -> {
                    // No null check: an explicit "type": null is stored and still clears the bit
                    // below, so the constructor receives null rather than the property's default.
                    type = typeAdapter.fromJson(reader)
                    // Clears bit 16; with scanCode also read, the mask becomes 0xfffeffbf.
                    mask = mask and 0xfffeffff.toInt()
                }
            }
        }
        // Required properties are checked only after the whole object has been consumed.
        reader.endObject()
        // Both defaulted properties (scanCode, type) were present: call the constructor directly
        if (mask == 0xfffeffbf.toInt()) {
            // Reached only when mask is exactly 0xfffeffbf, meaning bits 6 and 16 were both
            // cleared; any other property still null makes Util.missingProperty throw, naming the
            // first absent one in parameter order.
            @Suppress("UNCHECKED_CAST")
            return ContactCode(
                    valueType = valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
                    rawValue = rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
                    valueFormat = valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
                    noteValue = noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
                    favorite = favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
                    date = date ?: throw Util.missingProperty("date", "date", reader),
                    scanCode = scanCode as Boolean,
                    firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                    lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                    phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                    address = address ?: throw Util.missingProperty("address", "address", reader),
                    mail = mail ?: throw Util.missingProperty("mail", "mail", reader),
                    organization = organization ?: throw Util.missingProperty("organization", "organization",
                            reader),
                    url = url ?: throw Util.missingProperty("url", "url", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    note = note ?: throw Util.missingProperty("note", "note", reader),
                    type = type
            )
        }
        // The parameter list must match ContactCode's defaults constructor exactly: seventeen
        // property types in order, then the Int mask and the marker, or getDeclaredConstructor
        // throws NoSuchMethodException. Example: JSON with scanCode but no type leaves mask at
        // 0xffffffbf, so this path runs and bit 16 selects type's default.
        val localConstructor: Constructor<ContactCode> = this.constructorRef ?:
                ContactCode::class.java.getDeclaredConstructor(CodeTypeModel::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Required properties are checked in the same order as the direct call; mask carries the
        // default flags and the trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
                valueType ?: throw Util.missingProperty("valueType", "valueType", reader),
                rawValue ?: throw Util.missingProperty("rawValue", "rawValue", reader),
                valueFormat ?: throw Util.missingProperty("valueFormat", "valueFormat", reader),
                noteValue ?: throw Util.missingProperty("noteValue", "noteValue", reader),
                favorite ?: throw Util.missingProperty("favorite", "favorite", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                scanCode,
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                phone ?: throw Util.missingProperty("phone", "phone", reader),
                address ?: throw Util.missingProperty("address", "address", reader),
                mail ?: throw Util.missingProperty("mail", "mail", reader),
                organization ?: throw Util.missingProperty("organization", "organization", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                note ?: throw Util.missingProperty("note", "note", reader),
                type,
                mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: ContactCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, defaulted ones included, so JSON written here and read back
        // contains both scanCode and type and takes the direct constructor path.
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
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("mail")
        stringAdapter.toJson(writer, value_.mail)
        writer.name("organization")
        stringAdapter.toJson(writer, value_.organization)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("note")
        stringAdapter.toJson(writer, value_.note)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Label shown when Moshi or a debugger prints this adapter.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ItemCode.ContactCode)"
    }
}
