/*
 * Turns raw scan results into typed ItemCode records and keeps track of product codes whose prefix
 * has no known range name. buildItemCodes wraps each entry in ScanItem and branches on its value
 * type. Each branch reads that type's structured payload and builds the matching ItemCode with a
 * localized title and the current time. reportUnknownBarcode keeps a "‼"-joined history in
 * AppPreferences, can send the value to Firestore, and uses lastReportedBarcode as memory that
 * lasts across calls. isBarcodeFormat decides which title a plain-text result gets.
 */
package app.barcode

import android.content.Context
import android.os.Build
import android.util.Log
import android.util.Patterns
import com.google.firebase.firestore.FirebaseFirestore
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import geo.CoordinateText
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import app.preferences.AppPreferences
import com.elnetra.featuremain.R
import scanner.ScanItem
import utils.TimeUtils

object BarcodeResultParser {
    /**
     * Holds the last value sent to Firestore. The duplicate check is a substring test, so after
     * "12345678" is sent, a later "2345" is skipped too.
     */
    @JvmField
    var lastReportedBarcode = ""

    /**
     * Only formats 1, 2, 4 and 8 count as barcodes here. buildItemCodes uses this to title a
     * plain-text result either as a barcode or as a document note.
     */
    @JvmStatic
    fun isBarcodeFormat(format: Int): Boolean {
        return format == 2 || format == 4 || format == 1 || format == 8
    }

    /**
     * Entries whose value type has no payload, or whose payload accessor returns null, add
     * nothing. So the result can be shorter than scanItems, and it is empty for an empty input.
     * Every record is built with the same false/true flags and a time read separately for each
     * item.
     */
    @JvmStatic
    fun buildItemCodes(context: Context, scanItems: List<*>): ArrayList<Any> {
        val itemCodes = ArrayList<Any>()
        // The list is untyped, so every element is handed to the ScanItem constructor. An element
        // it cannot wrap fails here, before any branch runs.
        for (scanItem in scanItems.map(::ScanItem)) {
            val barcode = scanItem.source
            val itemCode: Any? = when (barcode.valueType()) {
                // The note is parsed from the raw text before the contact payload is checked. If
                // that payload turns out to be null, the note is discarded along with the item.
                1 -> {
                    val rawValue = barcode.rawValue() ?: ""
                    var note = ""
                    try {
                        // The dot in the pattern does not cross a line break, so a group runs to
                        // the end of its line. Because the loop overwrites note on every match,
                        // the last NOTE: entry wins.
                        val matcher = Pattern.compile("NOTE:(.*)", Pattern.CASE_INSENSITIVE).matcher(rawValue)
                        while (matcher.find()) {
                            val group = matcher.group(1)!!
                            note = group
                            // The MECARD test is case-sensitive apart from the two spellings
                            // listed. For "MECARD:N:A;NOTE:hi;TEL:1;;", the group is "hi;TEL:1;;"
                            // and note becomes "hi".
                            if ((rawValue.contains("MECARD") || rawValue.contains("mecard")) && group.contains(";")) {
                                note = group.substring(0, group.indexOf(";"))
                            }
                        }
                    } catch (exception: Exception) {
                        // keep the note found so far
                    }
                    val contactInfo = barcode.contactInfo()
                    if (contactInfo != null) {
                        val format = scanItem.format()
                        val title = context.getString(R.string.tv_contact)
                        val systemDate = TimeUtils.currentTime()
                        val personName = contactInfo.name
                        val contactName = personName?.formattedName ?: ""
                        val pronunciation = personName?.pronunciation ?: ""
                        // Only the first phone, address line, email and URL are kept. Any further
                        // entries in the contact are dropped, and a missing one becomes an empty
                        // string.
                        val firstPhone = contactInfo.phones.firstOrNull()
                        val phoneNumber = firstPhone?.number ?: ""
                        val firstAddress = contactInfo.addresses.firstOrNull()
                        val address = firstAddress?.addressLines?.firstOrNull() ?: ""
                        val firstEmail = contactInfo.emails.firstOrNull()
                        val emailAddress = firstEmail?.address ?: ""
                        val organization = contactInfo.organization ?: ""
                        val website = contactInfo.urls.firstOrNull() ?: ""
                        val jobTitle = contactInfo.title ?: ""
                        ItemCode.ContactCode(
                            CodeType.CONTACT(), rawValue, format, title, false, systemDate, true,
                            contactName, pronunciation, phoneNumber, address, emailAddress,
                            organization, website, jobTitle, note
                        )
                    } else {
                        null
                    }
                }
                2 -> {
                    val email = barcode.email()
                    if (email != null) {
                        val rawValue = barcode.rawValue() ?: ""
                        val format = scanItem.format()
                        val title = context.getString(R.string.tv_email)
                        val systemDate2 = TimeUtils.currentTime()
                        ItemCode.MailCode(
                            CodeType.EMAIL(), rawValue, format, title, false, systemDate2, true,
                            email.address ?: "", email.subject ?: "", email.body ?: ""
                        )
                    } else {
                        null
                    }
                }
                3 -> {
                    val isbn = barcode.displayValue()
                    if (isbn != null) {
                        val rawValue = barcode.rawValue() ?: ""
                        val format = scanItem.format()
                        val title = context.getString(R.string.tv_isbn)
                        val systemDate3 = TimeUtils.currentTime()
                        ItemCode.BookCode(CodeType.ISBN(), rawValue, format, title, false, systemDate3, true, isbn)
                    } else {
                        null
                    }
                }
                4 -> {
                    val phone = barcode.phone()
                    if (phone != null) {
                        val rawValue = barcode.rawValue() ?: ""
                        val format = scanItem.format()
                        val title = context.getString(R.string.tv_phone)
                        val systemDate4 = TimeUtils.currentTime()
                        // The first text slot is left empty, and only the number from the phone
                        // payload is stored.
                        ItemCode.PhoneCode(
                            CodeType.PHONE(), rawValue, format, title, false, systemDate4, true,
                            "", phone.number ?: ""
                        )
                    } else {
                        null
                    }
                }
                5 -> {
                    val productCode = barcode.displayValue()
                    if (productCode != null) {
                        val rawValue = barcode.rawValue() ?: ""
                        val format = scanItem.format()
                        val title = context.getString(R.string.tv_product)
                        val systemDate5 = TimeUtils.currentTime()
                        ItemCode.ProductCode(
                            CodeType.PRODUCT(), rawValue, format, title, false, systemDate5, true, productCode
                        )
                    } else {
                        null
                    }
                }
                6 -> {
                    val sms = barcode.sms()
                    if (sms != null) {
                        val rawValue = barcode.rawValue() ?: ""
                        val format = scanItem.format()
                        val title = context.getString(R.string.result_sms)
                        val date = TimeUtils.currentTime()
                        ItemCode.SMSCode(
                            CodeType.SMS(), rawValue, format, title, false, date, true,
                            sms.phoneNumber ?: "", sms.message ?: ""
                        )
                    } else {
                        null
                    }
                }
                8 -> {
                    val urlBookmark = barcode.urlBookmark()
                    if (urlBookmark != null) {
                        val rawValue = barcode.rawValue() ?: ""
                        val format = scanItem.format()
                        val title = context.getString(R.string.tv_url)
                        val systemDate6 = TimeUtils.currentTime()
                        var url = urlBookmark.url
                        if (url != null) {
                            if (url.length > 0) {
                                val lowerCase = url.lowercase(Locale.getDefault())
                                if (lowerCase.startsWith("url")) {
                                    if (lowerCase.startsWith("url:")) {
                                        url = url.substring(4)
                                    } else if (lowerCase.startsWith("url")) {
                                        url = url.substring(3)
                                    }
                                } else if (lowerCase.startsWith("www.")) {
                                    url = "http://" + url
                                }
                            }
                        }
                        ItemCode.UrlCode(
                            CodeType.URL(), rawValue, format, title, false, systemDate6, true, null, url ?: ""
                        )
                    } else {
                        null
                    }
                }
                9 -> {
                    val wifi = barcode.wifi()
                    if (wifi != null) {
                        val rawValue = barcode.rawValue() ?: ""
                        val format = scanItem.format()
                        val title = context.getString(R.string.result_wifi)
                        val systemDate7 = TimeUtils.currentTime()
                        val ssid = wifi.ssid ?: ""
                        val password = wifi.password ?: ""
                        val encryptionType = wifi.encryptionType
                        ItemCode.WifiCode(
                            CodeType.WIFI(), rawValue, format, title, false, systemDate7, true,
                            ssid, password, encryptionType
                        )
                    } else {
                        null
                    }
                }
                10 -> {
                    val geoPoint = barcode.geoPoint()
                    if (geoPoint != null) {
                        // Prefer the coordinate text as written in the code over the parsed number
                        var latitude = geoPoint.lat.toString()
                        val latitudeRaw = barcode.rawValue() ?: ""
                        val latitudeText = latitudeRaw.replace("GEO:", "").replace("geo:", "")
                        // The typed coordinate is kept only when its decimal string occurs
                        // literally in the raw text. Otherwise the latitude is rebuilt from the
                        // text before the first separating comma.
                        if (!latitudeRaw.contains(latitude)) {
                            // If the raw text uses decimal commas, the first comma is turned
                            // into a dot before splitting, and the text up to the next comma is
                            // taken as latitude.
                            latitude = if (ParserHelper.hasCommaDecimals(latitudeText)) {
                                // Worked example: for "geo:12,5,45,25", latitudeText is
                                // "12,5,45,25". The first comma becomes a dot, giving
                                // "12.5,45,25", and the text before the next comma, "12.5", is
                                // taken.
                                latitudeText.replaceFirst(",", ".").substringBefore(",").replace(",", "")
                            } else {
                                latitudeText.substringBefore(",").replace(",", "")
                            }
                        }
                        var longitude = geoPoint.lng.toString()
                        val longitudeRaw = barcode.rawValue() ?: ""
                        val longitudeText = longitudeRaw.replace("GEO:", "").replace("geo:", "")
                        // Same rule for the longitude. Continuing the example, "12.5,45,25" yields
                        // "45,25" after the first comma, and replacing the comma gives "45.25".
                        if (!longitudeRaw.contains(longitude)) {
                            longitude = if (ParserHelper.hasCommaDecimals(longitudeText)) {
                                // The part after the latitude's comma is taken as longitude, its
                                // decimal comma turned into a dot.
                                longitudeText.replaceFirst(",", ".").substringAfter(",").replace(",", ".")
                            } else {
                                longitudeText.substringAfter(",").replace(",", "").replace(",", ".")
                            }
                        }
                        // Unlike the other branches, the stored raw value is the joined coordinate
                        // text rather than the scanned raw value. The record therefore reflects
                        // any correction made above.
                        val parsedData = CoordinateText.join(latitude, longitude)
                        val format = scanItem.format()
                        val title = context.getString(R.string.tv_location)
                        val systemDate8 = TimeUtils.currentTime()
                        ItemCode.LocationCode(
                            CodeType.LOCATION(), parsedData, format, title, false, systemDate8, true,
                            latitude, longitude
                        )
                    } else {
                        null
                    }
                }
                11 -> {
                    // The event payload only gates the branch. Every field is taken from the raw
                    // text by key name through ParserHelper.extractField.
                    if (barcode.calendarEvent() != null) {
                        val eventText = barcode.rawValue() ?: ""
                        val rawValue = barcode.rawValue() ?: ""
                        val format = scanItem.format()
                        val title = context.getString(R.string.tv_event)
                        val systemDate11 = TimeUtils.currentTime()
                        ItemCode.EventCode(
                            CodeType.EVENT(), rawValue, format, title, false, systemDate11, true,
                            ParserHelper.extractField(eventText, "SUMMARY"),
                            ParserHelper.extractField(eventText, "DESCRIPTION"),
                            ParserHelper.extractField(eventText, "LOCATION"),
                            ParserHelper.extractField(eventText, "DTSTART"),
                            ParserHelper.extractField(eventText, "DTEND")
                        )
                    } else {
                        null
                    }
                }
                else -> {
                    val displayValue = barcode.displayValue()
                    if (displayValue != null) {
                        // matches() requires the whole display value to be a web URL. A URL
                        // embedded in other text falls through to the product or text branches.
                        if (Patterns.WEB_URL.matcher(displayValue).matches()) {
                            val rawValue = barcode.rawValue() ?: ""
                            val format = scanItem.format()
                            val title = context.getString(R.string.tv_url)
                            val systemDate9 = TimeUtils.currentTime()
                            ItemCode.UrlCode(
                                CodeType.URL(), rawValue, format, title, false, systemDate9, true, null, displayValue
                            )
                        } else if (scanItem.format() == 128) {
                            val rawValue = barcode.rawValue() ?: ""
                            val format = scanItem.format()
                            val title = context.getString(R.string.tv_product)
                            val systemDate10 = TimeUtils.currentTime()
                            ItemCode.ProductCode(
                                CodeType.PRODUCT(), rawValue, format, title, false, systemDate10, true, displayValue
                            )
                        } else {
                            var text = barcode.rawValue()
                            // For format 8, the first and last characters are removed. For
                            // example, "A1234B" becomes "1234".
                            if (text != null && scanItem.format() == 8) {
                                // Strip the start and stop characters
                                text = text.substring(1, text.length - 1)
                            }
                            val valueToUse = text ?: ""
                            val format = scanItem.format()
                            val title = if (isBarcodeFormat(scanItem.format())) {
                                context.getString(R.string.tv_barcode)
                            } else {
                                context.getString(R.string.txt_note_document)
                            }
                            val date10 = TimeUtils.currentTime()
                            // The raw value slot receives the possibly trimmed raw text, while the
                            // content slot receives the untrimmed display value.
                            ItemCode.TextCode(
                                CodeType.TEXT(), valueToUse, format, title, false, date10, true, displayValue
                            )
                        }
                    } else {
                        null
                    }
                }
            }
            if (itemCode != null) {
                itemCodes.add(itemCode)
            }
        }
        return itemCodes
    }

    /**
     * Considers only items with value type 5 and format 32 whose three-character prefix
     * ExternalIntents resolves to "Unknown", ignoring case. The first such item decides the result
     * and ends the loop. It returns true when that value is newly stored, or when it was stored
     * earlier and the elapsed-time test below does not reach 3. It returns false when that test
     * reaches 3, or when no item qualifies.
     */
    @JvmStatic
    fun reportUnknownBarcode(
        scanItems: List<*>,
        context: Context,
        appPreferences: AppPreferences,
        shouldReport: Boolean
    ): Boolean {
        for (scanItem in scanItems.map(::ScanItem)) {
            if (scanItem.source.valueType() == 5 && scanItem.format() == 32) {
                val barcode = scanItem.source
                // The prefix is the first three characters of the display value, and it is the
                // only input to the range-name lookup.
                val barcodePrefix = barcode.displayValue()?.substring(0, 3) ?: ""
                val isUnknown = ExternalIntents.lookupRangeName(context, barcodePrefix).equals("Unknown", ignoreCase = true)
                if (!isUnknown) continue
                val newEntry = (barcode.displayValue() ?: "") + ";" + TimeUtils.currentTime()
                val listUnknown = ArrayList<String>()

                if (appPreferences.unknownBarcodes.length > 0) {
                    try {
                        val stored = appPreferences.unknownBarcodes
                        // Stored entries have the form "value;time" and are joined by "‼".
                        // Trailing empty pieces are dropped. If reading fails, the error is logged
                        // and the item is treated as if nothing were stored.
                        val stringList = Regex("‼").split(stored).dropLastWhile { it.isEmpty() }.toTypedArray()
                        listUnknown.addAll(listOf(*stringList))
                    } catch (exception: Exception) {
                        Log.e("Get ListBarcodeUnknown", exception.message.toString())
                    }
                }
                var isFindBarcode = false
                var timeFound: Long = 0
                // Every entry is checked, so if the same value was stored more than once, the last
                // match supplies timeFound. A missing or non-numeric time becomes 0.
                for (entry in listUnknown) {
                    val parts = entry.split(";")
                    if (parts.getOrNull(0) == barcode.displayValue()) {
                        timeFound = parts.getOrNull(1)?.toLongOrNull() ?: 0L
                        isFindBarcode = true
                    }
                }

                // A new value is appended and the whole list is written back with "‼" between
                // entries. The list always holds the new entry at this point, so the other branch
                // that clears the preference is not taken.
                if (!isFindBarcode) {
                    listUnknown.add(newEntry)
                    if (listUnknown.isNotEmpty()) {
                        var value = ""
                        for (entry in listUnknown) {
                            if (value.length == 0) {
                                value = entry
                                continue
                            }
                            value = value + "‼" + entry
                        }
                        appPreferences.unknownBarcodes = value
                    } else {
                        appPreferences.unknownBarcodes = ""
                    }
                } else if ((TimeUtils.currentTime() - timeFound) / 1000 >= 3) {
                    // Seen at least 3 seconds ago
                    return false
                }

                // Reporting happens only when the caller asks for it. It runs both for newly
                // stored values and for values seen again within the window.
                if (shouldReport) {
                    // Dedup check then report unknown barcode to Firebase
                    val barcodeValue = barcode.displayValue() ?: ""
                    // An empty value is never sent. lastReportedBarcode is updated before the
                    // write is issued, so a value is not sent again even if the write later fails.
                    if (!lastReportedBarcode.contains(barcodeValue) && barcodeValue.length > 0) {
                        lastReportedBarcode = barcodeValue
                        val androidVersion = Build.VERSION.RELEASE
                        val time = System.currentTimeMillis().toString()
                        val device = "${Build.MANUFACTURER} ${Build.MODEL}"
                        // Combines the display name and code of the default locale, for example
                        // "English-en".
                        val language = "${Locale.getDefault().displayLanguage}-${Locale.getDefault().language}"
                        // The document key joins a fixed prefix, the Android release, the maker
                        // and model, and the current milliseconds. Each report therefore writes a
                        // new document rather than overwriting an earlier one.
                        val key = "1.1.1-$androidVersion-$device-$time"
                        // The write runs asynchronously and both listeners are empty. The method
                        // returns true without waiting for the write and never learns whether it
                        // succeeded.
                        FirebaseFirestore.getInstance()
                            .collection("BarcodeCodeUnknown")
                            .document(key)
                            .set(hashMapOf(
                                "Barcode" to barcodeValue,
                                "language" to language,
                                "time" to time
                            ))
                            .addOnSuccessListener { }
                            .addOnFailureListener { }
                    }
                }
                return true
            }
        }
        return false
    }
}
