/*
 * Builds rows as the database keeps them, JSON text encoded in Base64, and checks that decode2
 * turns each type label into the matching ItemCode subclass with its fields read back. The helper
 * stored writes the fields every shape shares, then an optional scanCode entry, then the shape's
 * own fields. Each result is cast with as, so a wrong subclass fails with a cast error. An unknown
 * label and text that is not Base64 are both expected to give null.
 */
package com.elnetra.featuremain.data

import android.util.Base64
import com.elnetra.featuremain.data.ItemCode.Companion.decode2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemCodeJsonTest {
    /** A row's json_data: the code's JSON, Base64 encoded. */
    private fun stored(type: String, typeId: Long, fields: String, scanCode: String = "\"scanCode\":false,"): String {
        // The default scanCode fragment carries its own trailing comma so the shape's fields can
        // follow it, and passing an empty string drops the key. For example, stored("TEXT", 3,
        // content hi) ends with "date":42,"scanCode":false,"content":"hi"}.
        val json = "{\"type\":\"$type\",\"valueType\":{\"id\":$typeId,\"isBarCode\":false},\"rawValue\":\"raw\"," +
            "\"valueFormat\":256,\"noteValue\":\"n\",\"favorite\":true,\"date\":42,$scanCode$fields}"
        // Base64.DEFAULT wraps long output into lines and ends it with a newline, so decode2 has
        // to accept wrapped input.
        return Base64.encodeToString(json.toByteArray(), Base64.DEFAULT)
    }

    @Test
    fun readsEveryStoredShapeBackFromItsJson() {
        val text = stored("TEXT", 3, "\"content\":\"hi\"").decode2() as ItemCode.TextCode
        assertEquals("hi", text.content)
        // Fields common to every shape; scanCode as stored.
        assertEquals(listOf(3L, "raw", 256, "n", true, 42L, false),
            listOf(text.valueType.id, text.rawValue, text.valueFormat, text.noteValue, text.favorite, text.date, text.scanCode))
        // A shape stored without scanCode takes its default.
        assertEquals(true, stored("BARCODE", 18, "\"content\":\"590\"", scanCode = "").decode2()!!.scanCode)
        assertEquals("590", (stored("BARCODE", 18, "\"content\":\"590\"").decode2() as ItemCode.BarCode).content)
        assertEquals("978", (stored("BOOK", 14, "\"idBook\":\"978\"").decode2() as ItemCode.BookCode).idBook)
        // An empty jsonWeb still decodes, and only idProduct is checked.
        val product = stored("PRODUCT", 13, "\"idProduct\":\"400\",\"jsonWeb\":\"\"").decode2() as ItemCode.ProductCode
        assertEquals("400", product.idProduct)
        // encryptionType is stored as a JSON number, not a string.
        val wifi = stored("WIFI", 8, "\"SSID\":\"home\",\"password\":\"pw\",\"encryptionType\":2").decode2() as ItemCode.WifiCode
        assertEquals(listOf("home", "pw", 2), listOf(wifi.SSID, wifi.password, wifi.encryptionType))
        val phone = stored("PHONE", 7, "\"name\":\"Ann\",\"phone\":\"123\"").decode2() as ItemCode.PhoneCode
        assertEquals(listOf("Ann", "123"), listOf(phone.name, phone.phone))
        // The URL shape stores its two names crossed: "url" is nameUrl, "nameUrl" is url.
        val url = stored("URL", 2, "\"url\":\"Site\",\"nameUrl\":\"https://a.b\"").decode2() as ItemCode.UrlCode
        assertEquals(listOf("Site", "https://a.b"), listOf(url.nameUrl, url.url))
        val location = stored("LOCATION", 10, "\"lat\":\"1.5\",\"lng\":\"2.5\"").decode2() as ItemCode.LocationCode
        assertEquals(listOf("1.5", "2.5"), listOf(location.lat, location.lng))
        val sms = stored("SMS", 6, "\"phone\":\"123\",\"body\":\"yo\",\"name\":\"Bo\"").decode2() as ItemCode.SMSCode
        assertEquals(listOf("123", "yo", "Bo"), listOf(sms.phone, sms.body, sms.name))
        val mail = stored("MAIL", 5, "\"address\":\"a@b.c\",\"subject\":\"s\",\"body\":\"b\"").decode2() as ItemCode.MailCode
        assertEquals(listOf("a@b.c", "s", "b"), listOf(mail.address, mail.subject, mail.body))
        // The event shape is stored under the label CALENDER, spelt as here.
        val event = stored("CALENDER", 9, "\"summary\":\"Party\",\"description\":\"d\",\"location\":\"l\"," +
            "\"startTime\":\"20240101T100000\",\"endTime\":\"20240101T120000\"").decode2() as ItemCode.EventCode
        assertEquals(listOf("Party", "d", "l", "20240101T100000", "20240101T120000"),
            listOf(event.summary, event.description, event.location, event.startTime, event.endTime))
        val contact = stored("CONTACT", 4, "\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"phone\":\"1\",\"address\":\"a\"," +
            "\"mail\":\"m\",\"organization\":\"o\",\"url\":\"u\",\"title\":\"t\",\"note\":\"x\"").decode2() as ItemCode.ContactCode
        assertEquals(listOf("Ann", "Lee", "1", "a", "m", "o", "u", "t", "x"), listOf(contact.firstName, contact.lastName,
            contact.phone, contact.address, contact.mail, contact.organization, contact.url, contact.title, contact.note))
        // Unknown takes scanCode from its own fields, so the default fragment is dropped to avoid
        // a duplicate key.
        val unknown = stored("UNKNOWN", 34, "\"scanCode\":true", scanCode = "").decode2() as ItemCode.Unknown
        assertEquals("raw", unknown.rawValue)
        // A label no shape has, or text that is no Base64 JSON, reads as nothing.
        assertNull(stored("NOPE", 3, "\"content\":\"hi\"").decode2())
        // Plain text is expected to give null rather than throw.
        assertNull("not json".decode2())
    }
}
