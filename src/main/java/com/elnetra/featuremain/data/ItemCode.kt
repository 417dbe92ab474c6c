/*
 * Models saved and scanned codes as a sealed family of kinds, such as contact, Wi-Fi, URL, product
 * and plain barcode, each carrying the same seven common values plus its own payload. Each kind
 * writes itself to a Parcel in a fixed field order that its CREATOR reads back in the same order.
 * The companion holds one shared Moshi adapter that tags every object with a "type" label, so
 * encode can turn any kind into Base64 JSON and decode2 can rebuild the right subclass from it.
 * The companion also derives display data: getFormat maps a kind to a FormatOfCode, getContentText
 * picks the headline text by valueType id, and getCountryText adds a country name looked up from a
 * retail barcode prefix. isSameContent compares items by rawValue, and for products also by the
 * rawValue of the code stored in jsonWeb.
 */
package com.elnetra.featuremain.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import barcode.EmbeddingUtils
import app.barcode.ExternalIntents
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import okio.Buffer
import utils.TimeUtils
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale

sealed class ItemCode : Parcelable {
    /**
     * Kind descriptor whose id getContentText switches on; every kind parcels it as a nested
     * Parcelable, written first.
     */
    abstract val valueType: CodeTypeModel
    /**
     * The scanned or entered text as a whole; isSameContent compares items by it.
     */
    abstract val rawValue: String
    /**
     * Integer barcode format that getCountryText turns into a name through
     * EmbeddingUtils.formatName; Unknown defaults it to -1.
     */
    abstract val valueFormat: Int
    abstract val noteValue: String
    abstract var favorite: Boolean
    abstract val date: Long
    /**
     * Every kind defaults this to true when a constructor call or the JSON leaves it out.
     */
    abstract val scanCode: Boolean

    // The names callers read the values above by
    val codeType: CodeTypeModel get() = valueType
    val isScanCode: Boolean get() = scanCode
    @JvmName("isScanCodeValue") fun isScanCode(): Boolean = scanCode
    val isFavorite: Boolean get() = favorite
    /**
     * Renamed for the same JVM signature clash as isScanCode().
     */
    @JvmName("isFavoriteValue") fun isFavorite(): Boolean = favorite
    /**
     * starred, isFavorite and isFavorite() all read favorite on each call, so they follow later
     * changes to the var.
     */
    val starred: Boolean get() = favorite
    val formatValue: Int get() = valueFormat
    /**
     * formatValue and typeValue both return valueFormat; they are one number under two names.
     */
    val typeValue: Int get() = valueFormat
    /**
     * format returns the CodeTypeModel, not the FormatOfCode that getFormat derives from the
     * subclass.
     */
    val format: CodeTypeModel get() = valueType

    // The names create forms test the kinds by
    typealias ItemWifi = WifiCode
    /**
     * These aliases name the same classes, so an is-check against ItemWifi or ItemContact matches
     * exactly the WifiCode or ContactCode instances.
     */
    typealias ItemContact = ContactCode

    companion object {
        /**
         * One adapter, shared by encode and decode2, built when the companion is first used. On
         * writing, the factory adds a "type" label naming the subclass; on reading, it picks the
         * subclass from that label and lets that class's generated adapter fill the fields. No
         * fallback subtype is registered, so a label outside this list makes parsing throw, which
         * decode2 turns into null.
         */
        private val adapter: JsonAdapter<ItemCode> = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(ItemCode::class.java, "type")
                    .withSubtype(ContactCode::class.java, "CONTACT")
                    .withSubtype(EventCode::class.java, "CALENDER")
                    .withSubtype(WifiCode::class.java, "WIFI")
                    .withSubtype(MailCode::class.java, "MAIL")
                    .withSubtype(LocationCode::class.java, "LOCATION")
                    .withSubtype(SMSCode::class.java, "SMS")
                    .withSubtype(PhoneCode::class.java, "PHONE")
                    .withSubtype(UrlCode::class.java, "URL")
                    .withSubtype(TextCode::class.java, "TEXT")
                    .withSubtype(ProductCode::class.java, "PRODUCT")
                    .withSubtype(BookCode::class.java, "BOOK")
                    .withSubtype(BarCode::class.java, "BARCODE")
                    .withSubtype(Unknown::class.java, "UNKNOWN")
            )
            .build().adapter(ItemCode::class.java)

        /**
         * Picks by runtime class in the order listed. Unknown, TextCode and BarCode have no branch
         * and fall to Text, so a BarCode from an EAN-13 scan still reports FormatOfCode.Text.
         */
        fun ItemCode.getFormat(): FormatOfCode {
            return when (this) {
                is ContactCode -> {
                    FormatOfCode.Contact
                }
                is WifiCode -> {
                    FormatOfCode.Wifi
                }
                is UrlCode -> {
                    FormatOfCode.URL
                }
                is PhoneCode -> {
                    FormatOfCode.Phone
                }
                is LocationCode -> {
                    FormatOfCode.Location
                }
                is MailCode -> {
                    FormatOfCode.EMAIL
                }
                is SMSCode -> {
                    FormatOfCode.SMS
                }
                is EventCode -> {
                    FormatOfCode.EVENT
                }
                is BookCode -> {
                    FormatOfCode.ISBN
                }
                is ProductCode -> {
                    FormatOfCode.Product
                }
                else -> {
                    FormatOfCode.Text
                }
            }
        }

        /**
         * Serialises through the shared adapter into an in-memory Okio Buffer, then Base64-encodes
         * the UTF-8 JSON bytes. Base64.DEFAULT wraps long output into lines and ends it with a
         * newline, and decode2 reads it back with the same flag.
         */
        fun ItemCode.encode(): String {
            val buffer = Buffer()
            try {
                adapter.toJson(JsonWriter.of(buffer), this)
            } catch (e: IOException) {
                throw AssertionError(e) // No I/O writing to a Buffer.
            }

            // readUtf8 drains the buffer, so the JSON can be taken from it only once.
            return Base64.encodeToString(
                buffer.readUtf8().toByteArray(StandardCharsets.UTF_8),
                Base64.DEFAULT
            )
        }

        /**
         * Judges duplicates by content rather than equals, so date, noteValue, favorite and
         * scanCode are ignored. Any pair that is not two products compares only rawValue, so a
         * TextCode and a UrlCode that both hold "abc" count as the same content.
         */
        fun ItemCode.isSameContent(item: ItemCode): Boolean {
            return if (this is ProductCode && item is ProductCode) {

                // When both products carry a jsonWeb, each is decoded and the stored codes'
                // rawValues are compared, so two Base64 strings that differ only in date or
                // favorite still match. Otherwise the jsonWeb strings must be equal as text, so
                // one empty and one filled never match. If both decodes fail, null equals null and
                // the products' own rawValue alone decides.
                val raw =
                    if (jsonWeb.isNotEmpty() && item.jsonWeb.isNotEmpty()) jsonWeb.decode2()?.rawValue == item.jsonWeb.decode2()?.rawValue && rawValue == item.rawValue
                    else jsonWeb == item.jsonWeb && rawValue == item.rawValue
                raw
            } else {
                rawValue == item.rawValue
            }
        }

        /**
         * Reverses encode: Base64 to bytes, bytes to a UTF-8 string, then the polymorphic adapter.
         * Any exception, whether malformed Base64, bad JSON or an unregistered type label, becomes
         * null, so callers check for null instead of catching.
         */
        fun String.decode2(): ItemCode? {
            return try {
                val decodeStr = Base64.decode(this, Base64.DEFAULT)
                val string = String(decodeStr, StandardCharsets.UTF_8)
                adapter.fromJson(string)
            } catch (exp: Exception) {
                null
            }

        }

        /**
         * Starts from a product's idProduct or a BarCode's content. For the five retail formats
         * checked below it replaces or extends that text with a country name found for the
         * number's prefix; other formats return the starting text unchanged, and an item of
         * neither kind gives "".
         */
        fun getCountryText(context: Context?, item: ItemCode, isScan: Boolean): String {
            var text = ((item as? ProductCode)?.idProduct ?: (item as? BarCode)?.content)

            // The name comes from the integer valueFormat; only exact, upper-case matches of the
            // five names below enable the lookup.
            val formatName = EmbeddingUtils.formatName(item.valueFormat)
            if (formatName == "ITF" || formatName == "EAN_8" ||
                formatName == "UPC_A" || formatName == "UPC_E" ||
                formatName == "EAN_13"
            ) {

                val isCodeUPCA = formatName.equals("UPC_A", true)
                // The prefix is the first three characters of idProduct, and for UPC-A it is "0"
                // plus the first two: "012345678905" gives "001", while an EAN-13 "4006381333931"
                // gives "400".
                var codeBarCode = (item as? ProductCode)?.idProduct?.substring(0, 3)
                if (isCodeUPCA) {
                    // UPC-A prefixes are looked up as EAN-13 prefixes with a leading zero
                    codeBarCode = "0" + (item as? ProductCode)?.idProduct?.substring(0, 2)
                }
                // A null prefix is looked up as the empty string; a result equal to "Unknown",
                // ignoring case, leaves text as it was.
                val countryCodeBarCode = ExternalIntents.lookupRangeName(context, codeBarCode ?: "")
                if (!"Unknown".equals(countryCodeBarCode, true)) {
                    val languageCode = TimeUtils.languageCode(context)

                    // Both values listed map to plain "zh"; any other language code passes through
                    // unchanged.
                    val countryResultCode =
                        if (languageCode == "zh -TW" || languageCode == "zh") "zh" else languageCode

                    // The looked-up value becomes the Locale's country, and its name is rendered
                    // in the user's language, so the same prefix shows a different name per
                    // language.
                    val locale = Locale(countryResultCode, countryCodeBarCode)
                    // When isScan is true the result is the number, a comma and a space, then the
                    // country name; otherwise only the country name is returned and the number is
                    // dropped.
                    text = if (isScan)
                        "$text, ${locale.getDisplayCountry(Locale(countryResultCode))}"
                    else locale.getDisplayCountry(Locale(countryResultCode))
                }
            }
            return text ?: ""
        }

        /**
         * Chooses the headline text by comparing valueType.id with the id of a fresh CodeType
         * instance per branch, top to bottom. The class cast in each branch is separate from the
         * id test, so an item whose class differs from the branch's kind gets null there; ids with
         * no branch also give null.
         */
        fun getContentText(context: Context?, item: ItemCode): String? {
            return when (item.valueType.id) {
                CodeType.CONTACT().id -> {
                    (item as? ContactCode)?.let { if (it.firstName.isNotEmpty()) it.firstName else it.lastName }
                }
                CodeType.WIFI().id -> {
                    (item as? WifiCode)?.SSID
                }
                CodeType.PHONE().id -> {
                    (item as? PhoneCode)?.phone
                }
                CodeType.LOCATION().id -> {
                    val code = item as? LocationCode
                    "${code?.lat}-${code?.lng}"
                }
                CodeType.EMAIL().id -> {
                    (item as? MailCode)?.address
                }
                CodeType.SMS().id -> {
                    (item as? SMSCode)?.phone
                }
                CodeType.ISBN().id -> {
                    (item as? BookCode)?.idBook ?: (item as? BarCode)?.content
                }
                CodeType.PRODUCT().id -> {
                    // Products use the scan form, so when a country is found the number comes
                    // first and the country follows it.
                    getCountryText(context, item, true)
                }
                CodeType.TEXT().id -> {
                    (item as? TextCode)?.content
                }
                CodeType.EAN_8().id, CodeType.EAN_13().id, CodeType.UPC_E().id, CodeType.UPC_A().id,
                CodeType.CODE_39().id, CodeType.CODE_93().id, CodeType.CODE_128().id, CodeType.ITF().id,
                CodeType.PDF_417().id, CodeType.CODABAR().id, CodeType.DATA_MATRIX().id,
                CodeType.AZTEC().id -> {
                    (item as? BarCode)?.content
                }
                CodeType.URL().id, CodeType.Facebook().id, CodeType.Youtube().id,
                CodeType.Instagram().id, CodeType.Twitter().id, CodeType.Viber().id,
                CodeType.Whatsapp().id -> {
                    (item as? UrlCode)?.url
                }
                CodeType.EVENT().id -> {
                    (item as? EventCode)?.summary

                }
                else -> null
            }
        }

        // The names callers use for the functions above
        @JvmName("encodeItem")
        fun encode(code: ItemCode): String = code.encode()
        /**
         * Returns getCountryText's text for the item, not a Base64 string; only the one-argument
         * encode gives Base64.
         */
        fun encode(context: Context?, item: ItemCode, isScan: Boolean): String = getCountryText(context, item, isScan)
        /**
         * decode returns null for any input that decode2 rejects.
         */
        fun decode(value: String): ItemCode? = value.decode2()
        @JvmName("isSameContentOf")
        fun isSameContent(item: ItemCode, other: ItemCode): Boolean = item.isSameContent(other)
        @JvmName("getFormatOf")
        fun getFormat(item: ItemCode): FormatOfCode = item.getFormat()
        fun contentText(context: Context?, item: ItemCode): String? = getContentText(context, item)
        // A product scanned with a URL code keeps that code encoded in jsonWeb (see isSameContent)
        fun textOf(item: ItemCode): String = item.encode()
    }

    /**
     * Fallback kind in which every field has a default, so it can be built with no arguments; its
     * date comes from TimeUtils.now() at each construction.
     */
    @JsonClass(generateAdapter = true)
    data class Unknown(
        @Json(name = "valueType") override val valueType: CodeTypeModel = CodeType.UNKNOWN(),
        @Json(name = "rawValue") override val rawValue: String = "",
        @Json(name = "valueFormat") override val valueFormat: Int = -1,
        @Json(name = "noteValue") override val noteValue: String = "",
        @Json(name = "favorite") override var favorite: Boolean = false,
        @Json(name = "date") override val date: Long = TimeUtils.now(),
        @Json(name = "scanCode") override val scanCode: Boolean = true
    ) : ItemCode() {
        /**
         * 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents() = 0

        /**
         * Writes the seven common values in the order every kind uses: valueType, rawValue,
         * valueFormat, noteValue, favorite as 1 or 0, date, then scanCode as 1 or 0. CREATOR must
         * read them in exactly this order, since a Parcel carries no field names.
         */
        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(this.noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
                // Reads back in write order; the !! on strings holds because rawValue and
                // noteValue are non-null properties when written, and any non-zero int reads as
                // true.
                override fun createFromParcel(p1: Parcel): Unknown {
                    return Unknown(
                        p1.readParcelable<CodeTypeModel>(Unknown::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<Unknown>(p1)
            }
        }
    }

    /**
     * Plain text kind, declared open and not data, so equals and hashCode stay by identity and two
     * TextCodes with the same content are not equal.
     */
    @JsonClass(generateAdapter = true)
    open class TextCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "content") val content: String,
        @Json(name = "type") val type: String? = "TEXT"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, content: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, content)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(this.noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            // Kind-specific values follow the common seven: content, then the nullable type
            // string.
            dest.writeString(content)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextCode> = object : Parcelable.Creator<TextCode> {
                override fun createFromParcel(p1: Parcel): TextCode {
                    // type is read with plain readString(), matching its nullable declaration,
                    // while content uses !! because it is non-null.
                    return TextCode(
                        p1.readParcelable<CodeTypeModel>(TextCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0,
                        p1.readString()!!,
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<TextCode>(p1)
            }
        }
    }

    /**
     * Barcode whose decoded text is content; getContentText and getCountryText both read it.
     */
    @JsonClass(generateAdapter = true)
    data class BarCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "content") val content: String,
        @Json(name = "type") val type: String? = "BARCODE"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, content: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, content)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(this.noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(content)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BarCode> = object : Parcelable.Creator<BarCode> {
                override fun createFromParcel(p1: Parcel): BarCode {
                    return BarCode(
                        p1.readParcelable<CodeTypeModel>(BarCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0,
                        p1.readString()!!,
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<BarCode>(p1)
            }
        }
    }

    /**
     * ISBN kind; idBook is the number getContentText shows for it.
     */
    @JsonClass(generateAdapter = true)
    data class BookCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "idBook") val idBook: String,
        @Json(name = "type") val type: String? = "BOOK"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, idBook: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, idBook)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(this.noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(idBook)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BookCode> = object : Parcelable.Creator<BookCode> {
                override fun createFromParcel(p1: Parcel): BookCode {
                    return BookCode(
                        p1.readParcelable<CodeTypeModel>(BookCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() !=0,
                        p1.readLong(),
                        p1.readInt() !=0,
                        p1.readString()!!,
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<BookCode>(p1)
            }
        }
    }

    /**
     * Retail product whose idProduct feeds the country lookup; jsonWeb is mutable and may hold
     * another code in encode's Base64 form, which isSameContent decodes.
     */
    @JsonClass(generateAdapter = true)
    data class ProductCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "idProduct") val idProduct: String,
        @Json(name = "jsonWeb") var jsonWeb: String = "",
        @Json(name = "type") val type: String? = "PRODUCT"
    ) : ItemCode() {
        /**
         * Reads and writes jsonWeb itself, so setting linkUrl changes what isSameContent compares
         * and what the parcel carries.
         */
        var linkUrl: String
            get() = jsonWeb
            set(value) {
                jsonWeb = value
            }

        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, idProduct: String, jsonWeb: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, idProduct, jsonWeb)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(this.noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(idProduct)
            // jsonWeb is read back with !!, so it stays non-null; with no linked code it holds its
            // default empty string.
            dest.writeString(jsonWeb)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductCode> = object : Parcelable.Creator<ProductCode> {
                override fun createFromParcel(p1: Parcel): ProductCode {
                    return ProductCode(
                        p1.readParcelable<CodeTypeModel>(ProductCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<ProductCode>(p1)
            }
        }
    }

    /**
     * Network credentials; encryptionType is an Int and is parcelled with writeInt between
     * password and type.
     */
    @JsonClass(generateAdapter = true)
    data class WifiCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "SSID") val SSID: String,
        @Json(name = "password") val password: String,
        @Json(name = "encryptionType") val encryptionType: Int,
        @Json(name = "type") val type: String? = "WIFI"
    ) : ItemCode() {
        /**
         * Lower-case alias of SSID; both read the same value.
         */
        val ssid: String get() = SSID

        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, ssid: String, password: String, encryptionType: Int
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, ssid, password, encryptionType)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(valueType, flags)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(SSID)
            dest.writeString(password)
            dest.writeInt(encryptionType)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WifiCode> = object : Parcelable.Creator<WifiCode> {
                override fun createFromParcel(parcel: Parcel): WifiCode {
                    return WifiCode(
                        parcel.readParcelable<CodeTypeModel>(WifiCode::class.java.classLoader) as CodeTypeModel,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<WifiCode>(size)
            }
        }
    }

    /**
     * name defaults to "" and is parcelled before phone; getContentText shows only phone.
     */
    @JsonClass(generateAdapter = true)
    data class PhoneCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "name") val name: String = "",
        @Json(name = "phone") val phone: String,
        @Json(name = "type") val type: String? = "PHONE"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, name: String, phone: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, name, phone)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(name)
            dest.writeString(phone)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PhoneCode> = object : Parcelable.Creator<PhoneCode> {
                override fun createFromParcel(p1: Parcel): PhoneCode {
                    return PhoneCode(
                        p1.readParcelable<CodeTypeModel>(PhoneCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<PhoneCode>(p1)
            }
        }
    }

    /**
     * Its second secondary constructor takes the primary's order and passes "URL" for type
     * explicitly, while getContentText shows url.
     */
    @JsonClass(generateAdapter = true)
    data class UrlCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "url") val nameUrl: String? = "",
        @Json(name = "nameUrl") val url: String,
        @Json(name = "type") val type: String? = "URL"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, nameUrl: String?, url: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, nameUrl, url)

        /** The parameter names the URL form builds this kind with (in the primary's order). */
        constructor(
            codeType: CodeTypeModel, codeValue: String, valueFormat: Int, noteValue: String, favorite: Boolean,
            timeCreated: Long, scanCode: Boolean, displayName: String?, customName: String
        ) : this(codeType, codeValue, valueFormat, noteValue, favorite, timeCreated, scanCode, displayName, customName, "URL")

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            // nameUrl is nullable and read back without !!, while url is read with !!.
            dest.writeString(nameUrl)
            dest.writeString(url)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UrlCode> = object : Parcelable.Creator<UrlCode> {
                override fun createFromParcel(p1: Parcel): UrlCode {
                    return UrlCode(
                        p1.readParcelable<CodeTypeModel>(UrlCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0,
                        p1.readString(),
                        p1.readString()!!,
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<UrlCode>(p1)
            }
        }
    }

    /**
     * lat and lng are held as strings, so getContentText joins them without any number formatting.
     */
    @JsonClass(generateAdapter = true)
    data class LocationCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "lat") val lat: String,
        @Json(name = "lng") val lng: String,
        @Json(name = "type") val type: String? = "LOCATION"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, lat: String, lng: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, lat, lng)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(lat)
            dest.writeString(lng)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LocationCode> = object : Parcelable.Creator<LocationCode> {
                override fun createFromParcel(p1: Parcel): LocationCode {
                    return LocationCode(
                        p1.readParcelable<CodeTypeModel>(LocationCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<LocationCode>(p1)
            }
        }
    }

    /**
     * name is nullable with default "", is parcelled after body, and is read back without !!.
     */
    @JsonClass(generateAdapter = true)
    data class SMSCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "phone") val phone: String,
        @Json(name = "body") val body: String,
        @Json(name = "name") val name: String? = "",
        @Json(name = "type") val type: String? = "SMS"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, phone: String, body: String, name: String?
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, phone, body, name)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(phone)
            dest.writeString(body)
            dest.writeString(name)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SMSCode> = object : Parcelable.Creator<SMSCode> {
                override fun createFromParcel(p1: Parcel): SMSCode {
                    return SMSCode(
                        p1.readParcelable<CodeTypeModel>(SMSCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString(),
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<SMSCode>(p1)
            }
        }
    }

    /**
     * address, subject and body are all non-null and read back with !!, in that order.
     */
    @JsonClass(generateAdapter = true)
    data class MailCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "address") val address: String,
        @Json(name = "subject") val subject: String,
        @Json(name = "body") val body: String,
        @Json(name = "type") val type: String? = "MAIL"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, address: String, subject: String, body: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, address, subject, body)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(address)
            dest.writeString(subject)
            dest.writeString(body)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MailCode> = object : Parcelable.Creator<MailCode> {
                override fun createFromParcel(p1: Parcel): MailCode {
                    return MailCode(
                        p1.readParcelable<CodeTypeModel>(MailCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<MailCode>(p1)
            }
        }
    }

    /**
     * startTime and endTime are strings, unlike the Long date; the type default equals the label
     * the adapter registers for this class.
     */
    @JsonClass(generateAdapter = true)
    data class EventCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "summary") val summary: String,
        @Json(name = "description") val description: String,
        @Json(name = "location") val location: String,
        @Json(name = "startTime") val startTime: String,
        @Json(name = "endTime") val endTime: String,
        @Json(name = "type") val type: String? = "CALENDER"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, summary: String, description: String, location: String,
            startTime: String, endTime: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, summary, description, location, startTime, endTime)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(summary)
            dest.writeString(description)
            dest.writeString(location)
            dest.writeString(startTime)
            dest.writeString(endTime)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EventCode> = object : Parcelable.Creator<EventCode> {
                override fun createFromParcel(p1: Parcel): EventCode {
                    return EventCode(
                        p1.readParcelable<CodeTypeModel>(EventCode::class.java.classLoader) as CodeTypeModel,
                        p1.readString()!!,
                        p1.readInt(),
                        p1.readString()!!,
                        p1.readInt() != 0,
                        p1.readLong(),
                        p1.readInt() != 0,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString()!!,
                        p1.readString()
                    )
                }

                override fun newArray(p1: Int) = arrayOfNulls<EventCode>(p1)
            }
        }
    }

    /**
     * Nine contact values follow the common seven, all non-null; the secondary constructor's name
     * parameter becomes firstName.
     */
    @JsonClass(generateAdapter = true)
    data class ContactCode(
        @Json(name = "valueType") override val valueType: CodeTypeModel,
        @Json(name = "rawValue") override val rawValue: String,
        @Json(name = "valueFormat") override val valueFormat: Int,
        @Json(name = "noteValue") override val noteValue: String,
        @Json(name = "favorite") override var favorite: Boolean,
        @Json(name = "date") override val date: Long,
        @Json(name = "scanCode") override val scanCode: Boolean = true,
        @Json(name = "firstName") val firstName: String,
        @Json(name = "lastName") val lastName: String,
        @Json(name = "phone") val phone: String,
        @Json(name = "address") val address: String,
        @Json(name = "mail") val mail: String,
        @Json(name = "organization") val organization: String,
        @Json(name = "url") val url: String,
        @Json(name = "title") val title: String,
        @Json(name = "note") val note: String,
        @Json(name = "type") val type: String? = "CONTACT"
    ) : ItemCode() {
        /** The parameter names ItemEntityMapper builds this kind with. */
        constructor(
            codeType: CodeTypeModel, valueFormat: Int, rawValue: String, isScanCode: Boolean, date: Long,
            isFavorite: Boolean, noteValue: String, name: String, lastName: String, phone: String, address: String,
            mail: String, organization: String, url: String, title: String, note: String
        ) : this(codeType, rawValue, valueFormat, noteValue, isFavorite, date, isScanCode, name, lastName, phone, address, mail, organization, url, title, note)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeParcelable(valueType, p1)
            dest.writeString(rawValue)
            dest.writeInt(valueFormat)
            dest.writeString(noteValue)
            dest.writeInt(if (favorite) 1 else 0)
            dest.writeLong(date)
            dest.writeInt(if (scanCode) 1 else 0)
            dest.writeString(firstName)
            dest.writeString(lastName)
            dest.writeString(phone)
            dest.writeString(address)
            dest.writeString(mail)
            dest.writeString(organization)
            dest.writeString(url)
            dest.writeString(title)
            dest.writeString(note)
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContactCode> = object : Parcelable.Creator<ContactCode> {
                // Nine !! reads cover the nine contact values, and only the trailing type is read
                // as nullable.
                override fun createFromParcel(parcel: Parcel): ContactCode {
                    return ContactCode(
                        parcel.readParcelable<CodeTypeModel>(ContactCode::class.java.classLoader) as CodeTypeModel,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                // Returns a null-filled array of the requested size for the Parcel machinery to
                // fill.
                override fun newArray(size: Int) = arrayOfNulls<ContactCode>(size)
            }
        }
    }
}
