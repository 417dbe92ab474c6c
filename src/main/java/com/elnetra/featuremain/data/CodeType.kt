/*
 * Lists the kinds of scanned codes as subclasses, each fixing a numeric typeId and whether its
 * format carries a checksum. The companion converts between those ids, scanner format flags,
 * display names and string resources. Every lookup builds fresh instances and compares typeId
 * values, taking the first match. Ids 1, 12, 27 and 34 have no branch in the id lookups, so they
 * fall back to TEXT and its label. Only the twelve checksummed barcode types have format names and
 * format mappings.
 */
package com.elnetra.featuremain.data

import com.google.mlkit.vision.barcode.common.Barcode
import com.elnetra.featuremain.R

/**
 * typeId and checksumRequired are overridden here and are also passed to the CodeTypeModel
 * constructor.
 */
@Suppress("SpellCheckingInspection")
abstract class CodeType(
    override val typeId: Long,
    override val checksumRequired: Boolean,
) : CodeTypeModel(typeId, checksumRequired) {

    // QR Code
    class TextQRCode : CodeType(typeId = 1L, checksumRequired = false)

    /**
     * Ids 1 to 14 are the QR code kinds, except 12, which heads the barcode group.
     */
    class URL : CodeType(2L, false)

    class TEXT : CodeType(3L, false)

    class CONTACT : CodeType(4L, false)

    class EMAIL : CodeType(5L, false)

    class SMS : CodeType(6L, false)

    class PHONE : CodeType(7L, false)

    class WIFI : CodeType(8L, false)

    class EVENT : CodeType(9L, false)

    class LOCATION : CodeType(10L, false)

    class MY_CARD : CodeType(11L, false)

    class PRODUCT : CodeType(13L, false)

    class ISBN : CodeType(14L, false)

    // Barcode
    class TextBarcode : CodeType(typeId = 12L, checksumRequired = false)

    /**
     * checksumRequired is true for ids 15 to 26 and false for every other type.
     */
    class DATA_MATRIX : CodeType(typeId = 15L, checksumRequired = true)

    class PDF_417 : CodeType(typeId = 16L, checksumRequired = true)

    class AZTEC : CodeType(typeId = 17L, checksumRequired = true)

    class EAN_13 : CodeType(typeId = 18L, checksumRequired = true)

    class EAN_8 : CodeType(typeId = 19L, checksumRequired = true)

    class UPC_E : CodeType(typeId = 20L, checksumRequired = true)

    class UPC_A : CodeType(typeId = 21L, checksumRequired = true)

    class CODE_128 : CodeType(typeId = 22L, checksumRequired = true)

    class CODE_93 : CodeType(typeId = 23L, checksumRequired = true)

    class CODE_39 : CodeType(typeId = 24L, checksumRequired = true)

    class CODABAR : CodeType(typeId = 25L, checksumRequired = true)

    class ITF : CodeType(typeId = 26L, checksumRequired = true)

    // Social media
    class TextSocialMedia : CodeType(typeId = 27L, checksumRequired = false)

    /**
     * Ids 27 to 33 are the social media kinds, and UNKNOWN takes 34.
     */
    class Facebook : CodeType(28L, false)

    class Youtube : CodeType(29L, false)

    class Instagram : CodeType(30L, false)

    class Twitter : CodeType(31L, false)

    class Viber : CodeType(32L, false)

    class Whatsapp : CodeType(33L, false)

    class UNKNOWN : CodeType(34L, false)

    companion object {
        // Barcode format name of a type id; anything else counts as a QR code
        fun getTypeName(typeId: Long?): String {
            // Each branch constructs a throwaway instance only to read its id. Because the ids are
            // unique, branch order does not change the result. getTypeName(18) gives "EAN_13",
            // while getTypeName(5), getTypeName(12) and null all give "QR_CODE".
            return when {
                AZTEC().typeId == typeId -> AZTEC::class.java.simpleName
                CODABAR().typeId == typeId -> CODABAR::class.java.simpleName
                DATA_MATRIX().typeId == typeId -> DATA_MATRIX::class.java.simpleName
                PDF_417().typeId == typeId -> PDF_417::class.java.simpleName
                EAN_8().typeId == typeId -> EAN_8::class.java.simpleName
                EAN_13().typeId == typeId -> EAN_13::class.java.simpleName
                UPC_E().typeId == typeId -> UPC_E::class.java.simpleName
                UPC_A().typeId == typeId -> UPC_A::class.java.simpleName
                CODE_39().typeId == typeId -> CODE_39::class.java.simpleName
                CODE_93().typeId == typeId -> CODE_93::class.java.simpleName
                CODE_128().typeId == typeId -> CODE_128::class.java.simpleName
                ITF().typeId == typeId -> ITF::class.java.simpleName
                else -> "QR_CODE"
            }
        }

        // Unknown ids fall back to TEXT
        fun getCodeType(typeId: Long): CodeType {
            // TextQRCode, TextBarcode, TextSocialMedia and UNKNOWN have no branch, so
            // getCodeType(1) returns TEXT with id 3. For every other listed type,
            // getCodeType(x.typeId) returns an instance with the same id.
            return when {
                URL().typeId == typeId -> URL()
                TEXT().typeId == typeId -> TEXT()
                CONTACT().typeId == typeId -> CONTACT()
                EMAIL().typeId == typeId -> EMAIL()
                SMS().typeId == typeId -> SMS()
                PHONE().typeId == typeId -> PHONE()
                WIFI().typeId == typeId -> WIFI()
                EVENT().typeId == typeId -> EVENT()
                LOCATION().typeId == typeId -> LOCATION()
                MY_CARD().typeId == typeId -> MY_CARD()
                PRODUCT().typeId == typeId -> PRODUCT()
                ISBN().typeId == typeId -> ISBN()
                DATA_MATRIX().typeId == typeId -> DATA_MATRIX()
                PDF_417().typeId == typeId -> PDF_417()
                AZTEC().typeId == typeId -> AZTEC()
                EAN_13().typeId == typeId -> EAN_13()
                EAN_8().typeId == typeId -> EAN_8()
                UPC_E().typeId == typeId -> UPC_E()
                UPC_A().typeId == typeId -> UPC_A()
                CODE_128().typeId == typeId -> CODE_128()
                CODE_93().typeId == typeId -> CODE_93()
                CODE_39().typeId == typeId -> CODE_39()
                CODABAR().typeId == typeId -> CODABAR()
                ITF().typeId == typeId -> ITF()
                Facebook().typeId == typeId -> Facebook()
                Youtube().typeId == typeId -> Youtube()
                Instagram().typeId == typeId -> Instagram()
                Twitter().typeId == typeId -> Twitter()
                Viber().typeId == typeId -> Viber()
                Whatsapp().typeId == typeId -> Whatsapp()
                else -> TEXT()
            }
        }

        // String resource naming the type; unknown ids use the text label
        fun getTypeNameRes(typeId: Long): Int {
            // Uses the same id set as getCodeType, so the ids it turns into TEXT, such as 34, also
            // get tv_text. Twitter (31) uses tv_x.
            return when {
                URL().typeId == typeId -> R.string.tv_url
                TEXT().typeId == typeId -> R.string.tv_text
                CONTACT().typeId == typeId -> R.string.tv_contact
                EMAIL().typeId == typeId -> R.string.tv_email
                SMS().typeId == typeId -> R.string.tv_sms
                PHONE().typeId == typeId -> R.string.tv_phone
                WIFI().typeId == typeId -> R.string.tv_wifi
                EVENT().typeId == typeId -> R.string.tv_event
                LOCATION().typeId == typeId -> R.string.tv_location
                MY_CARD().typeId == typeId -> R.string.tv_my_card
                PRODUCT().typeId == typeId -> R.string.tv_product
                ISBN().typeId == typeId -> R.string.tv_isbn
                DATA_MATRIX().typeId == typeId -> R.string.tv_matrix
                PDF_417().typeId == typeId -> R.string.tv_pdf_417
                AZTEC().typeId == typeId -> R.string.tv_aztec
                EAN_13().typeId == typeId -> R.string.tv_ean_13
                EAN_8().typeId == typeId -> R.string.tv_ean_8
                UPC_E().typeId == typeId -> R.string.tv_upc_e
                UPC_A().typeId == typeId -> R.string.tv_upc_a
                CODE_128().typeId == typeId -> R.string.tv_code_128
                CODE_93().typeId == typeId -> R.string.tv_code_93
                CODE_39().typeId == typeId -> R.string.tv_code_39
                CODABAR().typeId == typeId -> R.string.tv_codabar
                ITF().typeId == typeId -> R.string.tv_itf
                Facebook().typeId == typeId -> R.string.tv_facebook
                Youtube().typeId == typeId -> R.string.tv_youtube
                Instagram().typeId == typeId -> R.string.tv_instagram
                Twitter().typeId == typeId -> R.string.tv_x
                Viber().typeId == typeId -> R.string.tv_viber
                Whatsapp().typeId == typeId -> R.string.tv_whatsapp
                else -> R.string.tv_text
            }
        }

        // Maps a scanner barcode format flag to its code type
        fun fromBarcodeFormat(format: Int?): CodeType? {
            // Each value is a single bit. A combined mask, null, or any other value returns null.
            return when (format) {
                // Covers exactly the twelve types that getTypeName names, so for a non-null result
                // getTypeName(result.typeId) returns its class name. For example, FORMAT_EAN_13
                // gives EAN_13 with id 18 and the name "EAN_13". QR code flags are not listed and
                // give null.
                Barcode.FORMAT_CODE_39 -> CODE_39()
                Barcode.FORMAT_CODE_93 -> CODE_93()
                Barcode.FORMAT_CODE_128 -> CODE_128()
                Barcode.FORMAT_DATA_MATRIX -> DATA_MATRIX()
                Barcode.FORMAT_CODABAR -> CODABAR()
                Barcode.FORMAT_PDF417 -> PDF_417()
                Barcode.FORMAT_AZTEC -> AZTEC()
                Barcode.FORMAT_UPC_A -> UPC_A()
                Barcode.FORMAT_EAN_13 -> EAN_13()
                Barcode.FORMAT_EAN_8 -> EAN_8()
                Barcode.FORMAT_UPC_E -> UPC_E()
                Barcode.FORMAT_ITF -> ITF()
                else -> null
            }
        }

        // The names callers use for the lookups above
        fun fromId(typeId: Long): CodeType = getCodeType(typeId)
        // fromId and fromValueType both take a typeId and share getCodeType's TEXT fallback.
        // fromFormat and fromValue take a scanner format flag instead.
        fun fromValueType(typeId: Long): CodeType = getCodeType(typeId)
        fun fromFormat(format: Int?): CodeType? = fromBarcodeFormat(format)
        fun fromValue(format: Int?): CodeType? = fromBarcodeFormat(format)
        // These three accept null, which yields "QR_CODE".
        fun nameOf(typeId: Long?): String = getTypeName(typeId)
        fun typeName(typeId: Long?): String = getTypeName(typeId)
        fun getNameFor(typeId: Long?): String = getTypeName(typeId)
        // Takes non-null ids only, and any unlisted id gives R.string.tv_text.
        fun getTypeText(typeId: Long): Int = getTypeNameRes(typeId)
        fun titleRes(typeId: Long): Int = getTypeNameRes(typeId)
    }
}
