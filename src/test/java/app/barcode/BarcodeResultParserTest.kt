/*
 * Renders text into code pictures with ZXing, reads them back through the ML Kit scanning client
 * and checks which ItemCode BarcodeResultParser.buildItemCodes makes of the detected barcodes. Two
 * tests also store the result through ItemRepositoryImpl and read it back from the first emission
 * of getAllItems, inside runBlocking so that flow can be collected.
 */
package app.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.executor.AppExecutors
import app.items.data.ItemCodeDataToEntityMapper
import app.items.data.ItemEntityMapper
import app.items.data.ItemRepositoryImpl
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.local.ItemCodeLocalDatabase
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A picture of a code, read by the scanner client and parsed by the app into the code it saves. */
@RunWith(RobolectricTestRunner::class)
class BarcodeResultParserTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Pixels go row by row: index i maps to column i % width and row i / width, so at width 300
     * index 301 is pixel (1, 1). The bitmap is sized from the matrix, not from the width and
     * height passed in.
     */
    private fun picture(content: String, format: BarcodeFormat = BarcodeFormat.QR_CODE, width: Int = 300, height: Int = 300): Bitmap {
        val matrix = MultiFormatWriter().encode(content, format, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        }
    }

    private fun scan(bitmap: Bitmap): List<ItemCode> {
        // Rotation 0 marks the bitmap as upright, and the Task's result is read at once rather
        // than awaited.
        val barcodes = BarcodeScanning.getClient().process(InputImage.fromBitmap(bitmap, 0)).result
        @Suppress("UNCHECKED_CAST")
        return BarcodeResultParser.buildItemCodes(context, barcodes) as List<ItemCode>
    }

    @Test
    fun urlPictureIsParsedAndSavedToHistory() = runBlocking {
        val code = scan(picture("https://example.org/menu")).single() as ItemCode.UrlCode
        assertEquals("https://example.org/menu", code.rawValue)
        assertEquals(256, code.valueFormat)

        val database = ItemCodeLocalDatabase.getDatabase(context)
        val repository = ItemRepositoryImpl(database.itemCodeDao(), ItemCodeDataToEntityMapper(), ItemEntityMapper(), AppExecutors())
        repository.save(code)
        val saved = repository.getAllItems().first().single() as ItemCode.UrlCode
        assertEquals("https://example.org/menu", saved.rawValue)
        database.close()
    }

    @Test
    fun wifiPictureGivesNetworkPasswordAndEncryption() {
        // The payload holds the network after S:, the security type after T: and the password
        // after P:, and it ends with a double semicolon.
        val code = scan(picture("WIFI:S:Cafe Guest;T:WPA;P:latte123;;")).single() as ItemCode.WifiCode
        assertEquals("Cafe Guest", code.SSID)
        assertEquals("latte123", code.password)
        assertEquals(2, code.encryptionType)
    }

    @Test
    fun pictureWithTwoCodesGivesBothAndBothAreSaved() = runBlocking {
        val first = picture("https://example.org/a")
        val second = picture("SMSTO:+15550100:see you")
        // The pictures are pasted side by side. One buffer sized to the first is reused for the
        // second, which fits since both come from the same 300 by 300 request, and the second goes
        // in at x offset first.width.
        val both = Bitmap.createBitmap(first.width + second.width, first.height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(first.width * first.height)
        first.getPixels(pixels, 0, first.width, 0, 0, first.width, first.height)
        both.setPixels(pixels, 0, first.width, 0, 0, first.width, first.height)
        second.getPixels(pixels, 0, second.width, 0, 0, second.width, second.height)
        both.setPixels(pixels, 0, second.width, first.width, 0, second.width, second.height)

        val codes = scan(both)
        // Comparing sets of classes leaves the scanner's reporting order free.
        assertEquals(setOf(ItemCode.UrlCode::class, ItemCode.SMSCode::class), codes.map { it::class }.toSet())
        val sms = codes.filterIsInstance<ItemCode.SMSCode>().single()
        assertEquals("+15550100", sms.phone)
        assertEquals("see you", sms.body)

        val database = ItemCodeLocalDatabase.getDatabase(context)
        val repository = ItemRepositoryImpl(database.itemCodeDao(), ItemCodeDataToEntityMapper(), ItemEntityMapper(), AppExecutors())
        repository.saveItems(codes)
        // Two items are expected only if the store starts with no others.
        assertEquals(2, repository.getAllItems().first().size)
        database.close()
    }

    @Test
    fun codabarDropsItsStartAndStopCharacters() {
        // A and B frame the Codabar digits as start and stop characters, and a wide, short picture
        // suits a one-dimensional code.
        val code = scan(picture("A40156B", BarcodeFormat.CODABAR, 400, 120)).single() as ItemCode.TextCode
        assertEquals("40156", code.rawValue)
    }

    @Test
    fun pictureWithoutCodeGivesNothing() {
        val blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        assertTrue(scan(blank).isEmpty())
    }
}
