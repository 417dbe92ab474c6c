/*
 * Defines a closed set of singleton code formats, each pairing a CodeType with a drawable id and a
 * string id for display, and each able to travel through an Android Parcel. Every subtype is an
 * object, so writing it only puts a marker int into the parcel, and reading it back returns the
 * same instance rather than a new one. The codeType getter evaluates its CodeType call again on
 * every read, while the two resource ids are fixed when the object is first loaded. The
 * companion's getLabelResFor turns a stored CodeTypeModel id back into a title string by comparing
 * that id against the id of each CodeType in turn.
 */
package com.elnetra.featuremain.data

import android.os.Parcel
import android.os.Parcelable
import app.res.DrawableIds
import com.elnetra.featuremain.R.string as R_string

/**
 * Being sealed, all subtypes are declared here, so a when over FormatOfCode can be exhaustive
 * without an else branch. Parcelable is implemented in each object rather than once here, because
 * each object must expose its own static CREATOR, which Android finds through the object's class.
 */
sealed class FormatOfCode : Parcelable {
    /**
     * Every subtype implements this as a getter, so two reads give two separate results of the
     * CodeType call; getLabelResFor compares CodeTypes by their id rather than by the values
     * themselves.
     */
    abstract val codeType: CodeType
    /**
     * Drawable id from DrawableIds shown for the format; several objects share one id, so the
     * value cannot identify a format on its own.
     */
    abstract val iconRes: Int
    /**
     * String resource id for the format's title; getLabelResFor returns these values, so changing
     * one here also changes the label shown for stored codes with the matching id.
     */
    abstract val titleRes: Int
    /**
     * Every object below has the same shape: a codeType getter, two resource ids and a
     * hand-written Parcelable whose write and read move only one marker int. Adding a format means
     * copying all of these parts and adding a matching branch to getLabelResFor.
     */
    object URL : FormatOfCode() {
        /**
         * Calls CodeType.URL() on each access instead of storing the result, so the singleton
         * holds no CodeType of its own.
         */
        override val codeType: CodeType get() = CodeType.URL()
        /**
         * Plain vals are set once, when the object is first used, and every reference to the
         * object then shares them.
         */
        override val iconRes: Int = DrawableIds.ic_url
        override val titleRes: Int = R_string.tv_url

        /**
         * Zero means the written parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0
        /**
         * The object has no state to save; the single int is written so that createFromParcel has
         * exactly one value to consume and the parcel's read position stays aligned for any values
         * that follow.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<URL> {
            // Reads and discards the marker, then hands back the existing URL singleton, so
            // identity checks and when branches on the object still match after a round trip
            // through a Parcel.
            override fun createFromParcel(parcel: Parcel) = URL.apply { parcel.readInt() }
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects for typed arrays.
            override fun newArray(size: Int): Array<URL?> = arrayOfNulls(size)
        }
    }

    /**
     * Its titleRes is also what getLabelResFor returns for any id that none of its branches match.
     */
    object Text : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.TEXT()
        override val iconRes: Int = DrawableIds.ic_text
        override val titleRes: Int = R_string.tv_text

        override fun describeContents(): Int = 0
        /**
         * The marker value 1 is the same in every object, so it never tells formats apart; which
         * object comes back depends on which Creator reads it, for example the one Parcel finds
         * from the class name that writeParcelable records before the object's own data.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel) = Text.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
        }
    }


    object Contact : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.CONTACT()
        override val iconRes: Int = DrawableIds.ic_contact
        override val titleRes: Int = R_string.tv_contact

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel) = Contact.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
        }
    }

    /**
     * Worked example: a CodeTypeModel whose id equals CodeType.EMAIL().id reaches the EMAIL branch
     * of getLabelResFor, which returns this object's titleRes, R_string.tv_email.
     */
    object EMAIL : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.EMAIL()
        override val iconRes: Int = DrawableIds.ic_email
        override val titleRes: Int = R_string.tv_email

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EMAIL> {
            override fun createFromParcel(parcel: Parcel) = EMAIL.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<EMAIL?> = arrayOfNulls(size)
        }
    }

    object SMS : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.SMS()
        override val iconRes: Int = DrawableIds.ic_sms
        override val titleRes: Int = R_string.tv_sms

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SMS> {
            override fun createFromParcel(parcel: Parcel) = SMS.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<SMS?> = arrayOfNulls(size)
        }
    }

    object Phone : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.PHONE()
        override val iconRes: Int = DrawableIds.ic_phone_call
        override val titleRes: Int = R_string.tv_phone

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Phone> {
            override fun createFromParcel(parcel: Parcel) = Phone.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
        }
    }

    object Wifi : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.WIFI()
        override val iconRes: Int = DrawableIds.ic_wifi
        override val titleRes: Int = R_string.tv_wifi

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Wifi> {
            override fun createFromParcel(parcel: Parcel) = Wifi.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Wifi?> = arrayOfNulls(size)
        }
    }

    object EVENT : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.EVENT()
        override val iconRes: Int = DrawableIds.ic_event
        override val titleRes: Int = R_string.tv_event

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EVENT> {
            override fun createFromParcel(parcel: Parcel) = EVENT.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<EVENT?> = arrayOfNulls(size)
        }
    }

    object Location : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.LOCATION()
        override val iconRes: Int = DrawableIds.ic_location
        override val titleRes: Int = R_string.tv_location

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel) = Location.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }

    /**
     * Shares the bg_all_transparent drawable id with Unknown and TextSocialMedia.
     */
    object TextBarCode : FormatOfCode() {
        /**
         * The object is named TextBarCode while the CodeType is TextBarcode, differing in case;
         * getLabelResFor pairs the two explicitly.
         */
        override val codeType: CodeType get() = CodeType.TextBarcode()
        override val iconRes: Int = DrawableIds.bg_all_transparent
        override val titleRes: Int = R_string.tv_barcode

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextBarCode> {
            override fun createFromParcel(parcel: Parcel) = TextBarCode.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<TextBarCode?> = arrayOfNulls(size)
        }
    }

    /**
     * Product and ISBN are separate formats with separate CodeTypes, and each is mapped back to
     * its own title by its own branch in getLabelResFor.
     */
    object Product : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.PRODUCT()
        override val iconRes: Int = DrawableIds.ic_product
        override val titleRes: Int = R_string.tv_product

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel) = Product.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }

    object ISBN : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.ISBN()
        override val iconRes: Int = DrawableIds.ic_barcode_isbn
        override val titleRes: Int = R_string.tv_isbn

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ISBN> {
            override fun createFromParcel(parcel: Parcel) = ISBN.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<ISBN?> = arrayOfNulls(size)
        }
    }

    /**
     * Pairs with CodeType.DATA_MATRIX rather than a CodeType named MATRIX; getLabelResFor relies
     * on this pairing when it maps DATA_MATRIX ids back to this title.
     */
    object MATRIX : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.DATA_MATRIX()
        override val iconRes: Int = DrawableIds.ic_martrix
        override val titleRes: Int = R_string.tv_matrix

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MATRIX> {
            override fun createFromParcel(parcel: Parcel) = MATRIX.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<MATRIX?> = arrayOfNulls(size)
        }
    }

    object PDF_417 : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.PDF_417()
        override val iconRes: Int = DrawableIds.ic_pdf_417
        override val titleRes: Int = R_string.tv_pdf_417

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PDF_417> {
            override fun createFromParcel(parcel: Parcel) = PDF_417.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<PDF_417?> = arrayOfNulls(size)
        }
    }

    /**
     * The only object with no branch in getLabelResFor, so a model carrying CodeType.UNKNOWN().id
     * gets the Text title from the else branch rather than this object's title, unless that id
     * happens to equal the id of an earlier branch.
     */
    object Unknown : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.UNKNOWN()
        override val iconRes: Int = DrawableIds.bg_all_transparent
        /**
         * Uses the app name string as its title; getLabelResFor never returns this value, so code
         * can reach it only through Unknown itself.
         */
        override val titleRes: Int = R_string.app_name

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel) = Unknown.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }

    /**
     * Shares the ic_martrix drawable id with MATRIX, so the two formats carry the same icon id.
     */
    object AZTEC : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.AZTEC()
        override val iconRes: Int = DrawableIds.ic_martrix
        override val titleRes: Int = R_string.tv_aztec

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AZTEC> {
            override fun createFromParcel(parcel: Parcel) = AZTEC.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<AZTEC?> = arrayOfNulls(size)
        }
    }

    /**
     * EAN_13, EAN_8, UPC_E and UPC_A each have their own drawable id and title id.
     */
    object EAN_13 : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.EAN_13()
        override val iconRes: Int = DrawableIds.ic_barcode_ean_13
        override val titleRes: Int = R_string.tv_ean_13

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EAN_13> {
            override fun createFromParcel(parcel: Parcel) = EAN_13.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<EAN_13?> = arrayOfNulls(size)
        }
    }

    object EAN_8 : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.EAN_8()
        override val iconRes: Int = DrawableIds.ic_barcode_ean_8
        override val titleRes: Int = R_string.tv_ean_8

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EAN_8> {
            override fun createFromParcel(parcel: Parcel) = EAN_8.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<EAN_8?> = arrayOfNulls(size)
        }
    }

    object UPC_E : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.UPC_E()
        override val iconRes: Int = DrawableIds.ic_barcode_upc_e
        override val titleRes: Int = R_string.tv_upc_e

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UPC_E> {
            override fun createFromParcel(parcel: Parcel) = UPC_E.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<UPC_E?> = arrayOfNulls(size)
        }
    }

    object UPC_A : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.UPC_A()
        override val iconRes: Int = DrawableIds.ic_barcode_upc_a
        override val titleRes: Int = R_string.tv_upc_a

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UPC_A> {
            override fun createFromParcel(parcel: Parcel) = UPC_A.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<UPC_A?> = arrayOfNulls(size)
        }
    }

    object CODE_128 : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.CODE_128()
        override val iconRes: Int = DrawableIds.ic_barcode_128
        override val titleRes: Int = R_string.tv_code_128

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CODE_128> {
            override fun createFromParcel(parcel: Parcel) = CODE_128.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<CODE_128?> = arrayOfNulls(size)
        }
    }

    object CODE_93 : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.CODE_93()
        override val iconRes: Int = DrawableIds.ic_barcode_93
        override val titleRes: Int = R_string.tv_code_93

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CODE_93> {
            override fun createFromParcel(parcel: Parcel) = CODE_93.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<CODE_93?> = arrayOfNulls(size)
        }
    }

    object CODE_39 : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.CODE_39()
        override val iconRes: Int = DrawableIds.ic_barcode_39
        override val titleRes: Int = R_string.tv_code_39

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CODE_39> {
            override fun createFromParcel(parcel: Parcel) = CODE_39.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<CODE_39?> = arrayOfNulls(size)
        }
    }

    object CODABAR : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.CODABAR()
        override val iconRes: Int = DrawableIds.ic_barcode_codabar
        override val titleRes: Int = R_string.tv_codabar

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CODABAR> {
            override fun createFromParcel(parcel: Parcel) = CODABAR.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<CODABAR?> = arrayOfNulls(size)
        }
    }

    object ITF : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.ITF()
        override val iconRes: Int = DrawableIds.ic_barcode_itf
        override val titleRes: Int = R_string.tv_itf

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ITF> {
            override fun createFromParcel(parcel: Parcel) = ITF.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<ITF?> = arrayOfNulls(size)
        }
    }

    /**
     * Listed first in getLabelResFor, so if its CodeType id ever equalled another one, this title
     * would be returned for both.
     */
    object TextQRCode : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.TextQRCode()
        override val iconRes: Int = DrawableIds.ic_contact
        override val titleRes: Int = R_string.tv_QR_code

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextQRCode> {
            override fun createFromParcel(parcel: Parcel) = TextQRCode.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<TextQRCode?> = arrayOfNulls(size)
        }
    }

    /**
     * Heads the group of social media formats that follows; each of those has its own CodeType,
     * icon and title, while this one uses the transparent drawable id.
     */
    object TextSocialMedia : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.TextSocialMedia()
        override val iconRes: Int = DrawableIds.bg_all_transparent
        override val titleRes: Int = R_string.tv_social_media

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextSocialMedia> {
            override fun createFromParcel(parcel: Parcel) = TextSocialMedia.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<TextSocialMedia?> = arrayOfNulls(size)
        }
    }

    object Facebook : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.Facebook()
        override val iconRes: Int = DrawableIds.ic_facebook
        override val titleRes: Int = R_string.tv_facebook

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Facebook> {
            override fun createFromParcel(parcel: Parcel) = Facebook.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Facebook?> = arrayOfNulls(size)
        }
    }

    object Youtube : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.Youtube()
        override val iconRes: Int = DrawableIds.ic_youtube
        override val titleRes: Int = R_string.tv_youtube

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Youtube> {
            override fun createFromParcel(parcel: Parcel) = Youtube.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Youtube?> = arrayOfNulls(size)
        }
    }

    object Instagram : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.Instagram()
        override val iconRes: Int = DrawableIds.ic_instagram
        override val titleRes: Int = R_string.tv_instagram

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Instagram> {
            override fun createFromParcel(parcel: Parcel) = Instagram.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Instagram?> = arrayOfNulls(size)
        }
    }

    /**
     * Its title is R_string.tv_x rather than a string named after the object, and getLabelResFor
     * returns that id for CodeType.Twitter ids.
     */
    object Twitter : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.Twitter()
        override val iconRes: Int = DrawableIds.ic_twitter
        override val titleRes: Int = R_string.tv_x

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Twitter> {
            override fun createFromParcel(parcel: Parcel) = Twitter.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Twitter?> = arrayOfNulls(size)
        }
    }

    /**
     * Declared before Viber here but checked after Viber in getLabelResFor; the order of branches
     * there matters only if two CodeType ids are equal.
     */
    object Whatsapp : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.Whatsapp()
        override val iconRes: Int = DrawableIds.ic_whatsapp
        override val titleRes: Int = R_string.tv_whatsapp

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Whatsapp> {
            override fun createFromParcel(parcel: Parcel) = Whatsapp.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Whatsapp?> = arrayOfNulls(size)
        }
    }

    object Viber : FormatOfCode() {
        override val codeType: CodeType get() = CodeType.Viber()
        override val iconRes: Int = DrawableIds.ic_viber
        override val titleRes: Int = R_string.tv_viber

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Viber> {
            override fun createFromParcel(parcel: Parcel) = Viber.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<Viber?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds the lookup from stored data back to display strings; it reads only titleRes and uses
     * neither iconRes nor the Parcelable members.
     */
    companion object {
        // Maps a stored code type id to its title string; unknown ids fall back to the text title.
        fun getLabelResFor(model: CodeTypeModel): Int {
            // The branch conditions are not constants, so Kotlin checks them from top to bottom
            // and the first equal id wins; each check calls a CodeType constructor or function to
            // read its id, so an unmatched id costs all 32 calls before reaching else.
            return when (model.id) {
                CodeType.TextQRCode().id -> TextQRCode.titleRes
                CodeType.URL().id -> URL.titleRes
                CodeType.TEXT().id -> Text.titleRes
                CodeType.CONTACT().id -> Contact.titleRes
                CodeType.EMAIL().id -> EMAIL.titleRes
                CodeType.SMS().id -> SMS.titleRes
                CodeType.PHONE().id -> Phone.titleRes
                CodeType.WIFI().id -> Wifi.titleRes
                CodeType.EVENT().id -> EVENT.titleRes
                CodeType.LOCATION().id -> Location.titleRes
                CodeType.TextBarcode().id -> TextBarCode.titleRes
                CodeType.PRODUCT().id -> Product.titleRes
                CodeType.ISBN().id -> ISBN.titleRes
                // DATA_MATRIX maps to MATRIX's title, the one branch in which the CodeType name
                // and the object name share no common spelling.
                CodeType.DATA_MATRIX().id -> MATRIX.titleRes
                CodeType.PDF_417().id -> PDF_417.titleRes
                CodeType.AZTEC().id -> AZTEC.titleRes
                CodeType.EAN_13().id -> EAN_13.titleRes
                CodeType.EAN_8().id -> EAN_8.titleRes
                CodeType.UPC_E().id -> UPC_E.titleRes
                CodeType.UPC_A().id -> UPC_A.titleRes
                CodeType.CODE_128().id -> CODE_128.titleRes
                CodeType.CODE_93().id -> CODE_93.titleRes
                CodeType.CODE_39().id -> CODE_39.titleRes
                CodeType.CODABAR().id -> CODABAR.titleRes
                CodeType.ITF().id -> ITF.titleRes
                CodeType.TextSocialMedia().id -> TextSocialMedia.titleRes
                CodeType.Facebook().id -> Facebook.titleRes
                CodeType.Youtube().id -> Youtube.titleRes
                CodeType.Instagram().id -> Instagram.titleRes
                CodeType.Twitter().id -> Twitter.titleRes
                CodeType.Viber().id -> Viber.titleRes
                // Last explicit branch; any id matching none of the 32 branches above falls
                // through to else and gets the Text title.
                CodeType.Whatsapp().id -> Whatsapp.titleRes
                else -> Text.titleRes
            }
        }
    }
}
