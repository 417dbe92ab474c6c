package scanner

import com.google.mlkit.vision.barcode.common.Barcode

// An ML Kit barcode as BarcodeResultParser reads it: the item's format, and its source's values
// through getters called as functions.
class ScanItem(barcode: Any?) {
    /**
     * Anything but a Barcode, null included, fails here when the item is built.
     */
    val source = ScanSource(barcode as Barcode)

    fun format(): Int = source.barcode.format
}

class ScanSource(val barcode: Barcode) {
    /**
     * valueType tells which typed getter below holds data; the others return null for that
     * barcode.
     */
    fun valueType(): Int = barcode.valueType
    fun rawValue(): String? = barcode.rawValue
    fun displayValue(): String? = barcode.displayValue
    fun contactInfo(): Barcode.ContactInfo? = barcode.contactInfo
    fun email(): Barcode.Email? = barcode.email
    fun phone(): Barcode.Phone? = barcode.phone
    fun sms(): Barcode.Sms? = barcode.sms
    fun urlBookmark(): Barcode.UrlBookmark? = barcode.url
    fun wifi(): Barcode.WiFi? = barcode.wifi
    fun geoPoint(): Barcode.GeoPoint? = barcode.geoPoint
    fun calendarEvent(): Barcode.CalendarEvent? = barcode.calendarEvent
}

/**
 * The aliases let parsers name ML Kit's nested types without the Barcode prefix.
 */
typealias Phone = Barcode.Phone
typealias Address = Barcode.Address
typealias Email = Barcode.Email
